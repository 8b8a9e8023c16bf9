/*
 * Fetches one ad's details: the id goes into a DetailsRequest, the injected Gson turns it into
 * JSON, and that text is sent as the requestObject query parameter of a GET to details.
 */
package ch.cybeno.common.cf.webservices

import ch.cybeno.common.cf.webservices.requestobjects.DetailsRequest
import ch.cybeno.common.cf.webservices.responseobjects.DetailsResponse
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.GenericResultOperator
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query

class CarfinderDetailsWebservice(private val gson: Gson): CFWebserviceBase(),
    DetailsWebservice {
    /**
     * Created once, when the service is constructed, from the Retrofit instance the base class
     * supplies.
     */
    private var detailsApi: DetailsApi = getRetrofitInstance().create(DetailsApi::class.java)

    override fun getDetails(adId: Int): Single<GenericResult<DetailsResponse>> {
        val request = DetailsRequest(adId)
        val jsonRequestObject= gson.toJson(request)
        // Lifting turns the nullable response into the GenericResult that the interface promises.
        return detailsApi.getDetails(jsonRequestObject).lift(GenericResultOperator())
    }

    interface DetailsApi {
        @GET("details")
        fun getDetails(@Query("requestObject") jsonRequestObject: String?): Single<DetailsResponse?>
    }

}
