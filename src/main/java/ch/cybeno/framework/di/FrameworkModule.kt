/*
 * Lets Dagger inject the framework's user manager, its locale helper and the platform
 * CookieManager, handing out each class's getInstance result.
 */
package ch.cybeno.framework.di

import android.webkit.CookieManager

import ch.cybeno.framework.helpers.LocaleHelper
import ch.cybeno.framework.managers.CybenoUserManager

import dagger.Module
import dagger.Provides

@Module
abstract class FrameworkModule {

    /**
     * No scope annotations, so Dagger calls these on every injection and any sharing rests on
     * getInstance.
     */
    companion object {

        @Provides
        fun provideCybenoUserManager(): CybenoUserManager {
            return CybenoUserManager.getInstance()
        }

        @Provides
        fun provideLocaleHelper(): LocaleHelper {
            return LocaleHelper.getInstance()
        }

        @Provides
        fun provideCookieManager(): CookieManager {
            return CookieManager.getInstance()
        }
    }
}
