/*
 * Checks how GenericResultOperator turns a Single of MobileApiResponseBase into a GenericResult.
 * Thrown errors become a MobileApiError kind chosen by exception type, and a delivered response
 * becomes Success or a WebserviceError depending on its header's StatusCode.
 */
package ch.cybeno.framework

import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.GenericResultOperator
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase
import com.google.gson.GsonBuilder
import com.google.gson.FieldNamingPolicy
import io.reactivex.rxjava3.core.Single
import java.net.UnknownHostException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class GenericResultOperatorTest {

    /**
     * Applies the operator and blocks for the GenericResult it emits, so failures arrive as
     * Failure values instead of being thrown.
     */
    private fun lift(single: Single<MobileApiResponseBase?>): GenericResult<MobileApiResponseBase> =
        single.lift(GenericResultOperator<MobileApiResponseBase>()).blockingGet()

    /**
     * Casts to Failure; a Success here makes the cast throw and fails the test.
     */
    private fun errorOf(result: GenericResult<*>) = (result as GenericResult.Failure).exception

    @Test
    fun failingCallsBecomeTheMatchingMobileApiError() {
        assertTrue(errorOf(lift(Single.error(UnknownHostException("no network")))) is MobileApiError.InternetConnectionError)

        // An HTTP 500 with an empty body stands for a server-side failure.
        val serverError = HttpException(Response.error<Any>(500, "".toResponseBody()))
        assertTrue(errorOf(lift(Single.error(serverError))) is MobileApiError.WebserviceError)

        // Any other exception type falls back to UnknownError, which keeps the original message.
        val unknown = errorOf(lift(Single.error(IllegalStateException("broken"))))
        assertTrue(unknown is MobileApiError.UnknownError)
        assertEquals("broken", (unknown as MobileApiError).errorMessage)
    }

    @Test
    fun responseHeaderDecidesBetweenSuccessAndWebserviceError() {
        // UPPER_CAMEL_CASE maps field names such as header and statusCode to the capitalised keys
        // used in the JSON below.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
        val ok = gson.fromJson("""{"Header":{"StatusCode":0}}""", MobileApiResponseBase::class.java)
        val refused = gson.fromJson("""{"Header":{"StatusCode":3,"StatusMessage":"Ad not found"}}""", MobileApiResponseBase::class.java)

        // StatusCode 0 counts as success, while 3 with a StatusMessage becomes a WebserviceError
        // whose message is that StatusMessage.
        assertTrue(lift(Single.just(ok)) is GenericResult.Success)
        val error = errorOf(lift(Single.just(refused)))
        assertTrue(error is MobileApiError.WebserviceError)
        assertEquals("Ad not found", (error as MobileApiError).errorMessage)
    }
}
