package ch.cybeno.common.cf

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.common.cf.webservices.CFWebserviceBase
import ch.cybeno.common.cf.webservices.CarfinderDetailsWebservice
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.common.cf.webservices.requestobjects.DetailsRequest
import ch.cybeno.common.cf.webservices.requestobjects.ResultListRequest
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.testing.AppState
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.apiserver.ApiStandInServer

/**
 * The app's own requests, sent through its custom environment setting to the API stand-in, come
 * back in the shapes of the app's response classes.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStandInServerTest {

    @Test
    fun appRequestsGetAnswersInTheAppsShapes() {
        AppState.fresh()
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = ApiStandInServer.start()
        val gson = JsonHelper.getInstance().gson
        val retrofit = Retrofit.Builder()
            .baseUrl(EnvironmentHelper.webserviceOrigin.toString() + CFWebserviceBase().applicationAreaPath)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()

        val request = ResultListRequest().apply {
            searchCriteria = SearchCriteria().apply { makeLabelId = 1; sortOrder = SortOrder.PRICE }
        }
        val list = retrofit.create(CarfinderResultListWebservice.ResultListApi::class.java)
            .getResultList(gson.toJson(request)).blockingGet()!!
        assertTrue(list.isSuccess)
        assertEquals(4, list.totalResultCount)
        val ads = list.ads!!
        assertTrue(ads.all { it.title.startsWith("Audi ") && it.imageUrls.isNotEmpty() })
        assertEquals(ads.map { it.price }.sortedBy { it }, ads.map { it.price })

        val detailsApi = retrofit.create(CarfinderDetailsWebservice.DetailsApi::class.java)
        val details = detailsApi.getDetails(gson.toJson(DetailsRequest(ads[0].adId))).blockingGet()!!
        assertEquals(ads[0].adId, details.ad.adId)
        assertTrue(details.ad.vehicleData.isNotEmpty())
        assertTrue(details.ad.priceHistory.size > 1 && details.ad.priceHistory.all { it.changeDate != null })

        val unknown = detailsApi.getDetails(gson.toJson(DetailsRequest(1))).blockingGet()!!
        assertFalse(unknown.isSuccess)
        assertEquals("This ad no longer exists", unknown.header.statusMessage)
    }
}
