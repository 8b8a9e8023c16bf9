/*
 * Wires the delete-account feature into Dagger: the repository interface resolves to its Impl, and
 * the API is built from a named Retrofit instance.
 */
package ch.cybeno.framework.feature.auth.delete_account.di

import ch.cybeno.framework.feature.auth.delete_account.network.DeleteAccountApi
import ch.cybeno.framework.feature.auth.delete_account.repository.DeleteAccountRepository
import ch.cybeno.framework.feature.auth.delete_account.repository.DeleteAccountRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named
import retrofit2.Retrofit

@Module
abstract class DeleteAccountModule {

    @Binds
    internal abstract fun bindDeleteAccountRepository(
        deleteAccountRepository: DeleteAccountRepositoryImpl
    ): DeleteAccountRepository

    companion object {
        /**
         * Uses the Retrofit qualified as cybeno_api, so the endpoint path is resolved against that
         * instance's base URL and converters.
         */
        @Provides
        internal fun provideDeleteAccountApi(@Named("cybeno_api") retrofit: Retrofit): DeleteAccountApi {
            return retrofit.create(DeleteAccountApi::class.java)
        }
    }
}
