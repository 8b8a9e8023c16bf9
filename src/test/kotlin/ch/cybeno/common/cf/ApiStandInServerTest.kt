package ch.cybeno.common.cf

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.common.cf.webservices.CarfinderDetailsWebservice
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.framework.helpers.EnvironmentHelper
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.testing.AppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiStandInServer

/**
 * The app's webservices, built as NetworkModule builds them in the running app and pointed at the
 * API stand-in by the app's environment setting.
 */
@RunWith(RobolectricTestRunner::class)
class ApiStandInServerTest {
    companion object {
        /** Before the app builds its HTTP client at its start, so that the client trusts the stand-in. */
        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            ApiStandInServer.start()
        }
    }

    private val gson = JsonHelper.getInstance().gson

    @Before
    fun pointAppAtStandIn() {
        AppState.fresh()
        EnvironmentHelper.environment = EnvironmentHelper.Environment.CUSTOM
        EnvironmentHelper.customWebserviceURL = ApiStandInServer.start()
    }

    @Test
    fun resultListPageMatchesTheCriteriaSent() {
        val criteria = SearchCriteria().apply {
            priceFrom = 15000; priceTo = 45000; firstMatriculationYearFrom = 2019; mileageTo = 90000
            sortOrder = SortOrder.PRICE
        }

        val result = CarfinderResultListWebservice(gson).getResultList(criteria, 2).blockingGet()

        val page = (result as GenericResult.Success).value
        assertEquals(2, page.currentPage)
        assertTrue(page.totalPages >= 2)
        val ads = page.ads!!.toList()
        assertTrue(ads.isNotEmpty())
        assertTrue(ads.all { it.price in 15000..45000 && it.firstMatriculationYear >= 2019 && it.mileage <= 90000 })
        assertEquals(ads.map { it.price }.sorted(), ads.map { it.price })
    }

    @Test
    fun unknownAdIdIsAWebserviceError() {
        val result = CarfinderDetailsWebservice(gson).getDetails(1).blockingGet()

        val error = (result as GenericResult.Failure).exception
        assertTrue(error is MobileApiError.WebserviceError && !error.errorMessage.isNullOrEmpty())
    }
}
