/*
 * Adapts a Single of webservice responses so downstream observers only ever receive onSuccess
 * carrying a GenericResult. A value goes through onSuccess, where a MobileApiResponseBase whose
 * header is present and not successful becomes a WebserviceError failure. Any error goes through
 * toMobileApiError and is delivered as a Failure instead of an error. Subscription is forwarded
 * unchanged, so disposing downstream disposes upstream.
 */
package ch.cybeno.framework.webservices

import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleOperator
import io.reactivex.rxjava3.disposables.Disposable
import java.io.IOException
import retrofit2.HttpException

/**
 * Turns a webservice Single into one that always succeeds with a [GenericResult]: a response whose
 * header reports a failure and every error become a [GenericResult.Failure] with a [MobileApiError].
 */
class GenericResultOperator<T> : SingleOperator<GenericResult<T>, T?> {

    override fun apply(observer: SingleObserver<in GenericResult<T>>): SingleObserver<in T?> =
        object : SingleObserver<T?> {
            override fun onSubscribe(d: Disposable) = observer.onSubscribe(d)

            override fun onSuccess(value: T?) {
                // Values that are not a MobileApiResponseBase, or that have no header, skip the
                // check and count as success.
                val header = (value as? MobileApiResponseBase)?.header
                if (header != null && !header.isSuccess) {
                    observer.onSuccess(GenericResult.Failure(MobileApiError.WebserviceError(header.statusMessage)))
                } else {
                    observer.onSuccess(GenericResult.Success(value!!))
                }
            }

            override fun onError(e: Throwable) = observer.onSuccess(GenericResult.Failure(e.toMobileApiError()))
        }

    /**
     * The order of cases matters: an error that is already a MobileApiError passes through as is,
     * an IOException means no connection, and an HttpException keeps its HTTP status message.
     */
    private fun Throwable.toMobileApiError(): MobileApiError = when (this) {
        is MobileApiError -> this
        is IOException -> MobileApiError.InternetConnectionError()
        is HttpException -> MobileApiError.WebserviceError(message())
        else -> MobileApiError.UnknownError(message)
    }
}
