/*
 * Creates and holds a consentmanager CmpManager, opens its consent layer, and passes the user's
 * choices on to Firebase Analytics consent. The manager, the open flag and the listener set live
 * in the companion, so every CMPHelper shares them. The context last used to build the manager
 * belongs to each instance. initializeCmpManager and openConsentLayer both go through getManager,
 * which registers callbacks that clear the open flag and, on close, notify the listeners. Consent
 * given in the layer reaches updateGoogleConsent through the SDK's Google Analytics callback.
 */
package ch.cybeno.framework.cmp

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable

import androidx.core.graphics.ColorUtils

import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.LocaleHelper

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import net.consentmanager.sdk.CmpManager
import net.consentmanager.sdk.consentlayer.model.CmpConfig
import net.consentmanager.sdk.consentlayer.model.CmpUIConfig
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentStatus
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentType

class CMPHelper {

    private var currentContext: Context? = null

    companion object {
        /**
         * True while a layer counts as shown; it keeps openConsentLayer from opening a second one
         * until a callback resets it.
         */
        private var isOpen = false
        private var manager: CmpManager? = null

        /**
         * Null until some CMPHelper has built a manager.
         */
        fun getConsentString(): String? {
            return manager?.exportCmpString()
        }

        /**
         * A set, so adding the same listener twice registers it once; on close, listeners are
         * notified in insertion order.
         */
        private val listeners = mutableSetOf<CMPStateChangeListener>()

        fun addListener(listener: CMPStateChangeListener): Unit {
            listeners.add(listener)
        }

        fun removeListener(listener: CMPStateChangeListener): Unit {
            listeners.remove(listener)
        }
    }

    private val LIVE_CMP_ID = "YOUR_LIVE_CMP_ID"
    private val DEVELOPMENT_CMP_ID = "YOUR_DEVELOPMENT_CMP_ID"
    private fun getCmpId(): String {
        // Every environment other than LIVE gets the development ID.
        return when (EnvironmentHelper.environment) {
            EnvironmentHelper.Environment.LIVE -> LIVE_CMP_ID
            else -> DEVELOPMENT_CMP_ID
        }
    }

    fun initializeCmpManager(activity: Activity) {
        // The flag is set before initialize so that an openConsentLayer call in between is
        // ignored; the not-opened callback clears it again.
        isOpen = true
        getManager(activity).initialize(activity)
    }

    fun openConsentLayer(activity: Activity) {
        if (!isOpen) {
            isOpen = true
            getManager(activity).openConsentLayer(activity)
        }
    }

    // A new manager is created whenever it is requested for a different context
    private fun getManager(context: Context): CmpManager{
        // A fresh CMPHelper starts with currentContext null, so its first call always builds a new
        // manager and replaces the shared one.
        if (manager == null || currentContext != context){
            currentContext = context

            val backgroundColor: Int = 0x000000
            val transparency = 0.5 // between 0 and 1
            // With 0.5, alpha is 0.5 * 256 = 128, so black becomes 0x80000000, a half-transparent
            // backdrop.
            val transparentColor =
                ColorUtils.setAlphaComponent(backgroundColor, (transparency * 256).toInt())
            CmpUIConfig.setBackgroundDrawable(ColorDrawable(transparentColor))
            CmpUIConfig.setPopupInteractionBlockingOverlay(true)
            CmpUIConfig.configureCenterScreen(context)

            manager = CmpManager.createInstance(context, CmpConfig.apply {
                id = getCmpId()
                domain = "delivery.consentmanager.net"
                appName = "consent-app.example"
                language = LocaleHelper.getInstance().getLanguage(context)
            })

            manager?.withNotOpenedCallback {
                isOpen = false
            }

            // The flag is cleared before notifying, so a listener may reopen the layer from
            // cmpStateDidChange.
            manager?.withCloseListener {
                isOpen = false
                listeners.forEach { it.cmpStateDidChange() }
            }

            manager?.withGoogleAnalyticsCallback {
                updateGoogleConsent(it)
            }
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return manager!!
    }

    interface CMPStateChangeListener {
        fun cmpStateDidChange()
    }

    /**
     * Maps each SDK consent type and status to the Firebase enum of the same name and applies them
     * in one setConsent call. Neither when has an else, so both must cover every SDK enum value.
     */
    private fun updateGoogleConsent(consentMap: Map<ConsentType, ConsentStatus>) {
        val result = consentMap.entries.associateBy(
            keySelector = { (consentType, _) ->
                when (consentType) {
                    ConsentType.ANALYTICS_STORAGE -> FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
                    ConsentType.AD_STORAGE -> FirebaseAnalytics.ConsentType.AD_STORAGE
                    ConsentType.AD_USER_DATA -> FirebaseAnalytics.ConsentType.AD_USER_DATA
                    ConsentType.AD_PERSONALIZATION -> FirebaseAnalytics.ConsentType.AD_PERSONALIZATION
                }
            },
            valueTransform = { (_, consentStatus) ->
                when (consentStatus) {
                    ConsentStatus.GRANTED -> FirebaseAnalytics.ConsentStatus.GRANTED
                    ConsentStatus.DENIED -> FirebaseAnalytics.ConsentStatus.DENIED
                }
            },
        )
        Firebase.analytics.setConsent(result)
        // Collection is enabled on every callback, even when all types are denied.
        Firebase.analytics.setAnalyticsCollectionEnabled(true)
    }
}
