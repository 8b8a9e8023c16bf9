package ch.cybeno.common.cf

import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.models.SortOrder
import ch.cybeno.common.cf.webservices.CarfinderDetailsWebservice
import ch.cybeno.common.cf.webservices.CarfinderResultListWebservice
import ch.cybeno.framework.helpers.JsonHelper
import ch.cybeno.framework.utils.GenericResult
import ch.cybeno.framework.webservices.errors.MobileApiError
import ch.cybeno.testing.StandInStart
import ch.cybeno.testing.waitUntil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's webservices, built as NetworkModule builds them in the running app, whose environment
 * setting names the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInStart::class])
class ApiStandInServerTest {
    private val gson = JsonHelper.getInstance().gson

    @After
    fun quiet() = StandInStart.awaitQuiet()

    /** As the app's callers do: on Schedulers.io(), while the main thread runs (the token is got there). */
    private fun <T : Any> await(single: Single<T>): T {
        val future = single.subscribeOn(Schedulers.io()).toFuture()
        waitUntil("the answer") { future.isDone }
        return future.get()
    }

    @Test
    fun resultListPageMatchesTheCriteriaSent() {
        val criteria = SearchCriteria().apply {
            priceFrom = 15000; priceTo = 45000; firstMatriculationYearFrom = 2019; mileageTo = 90000
            sortOrder = SortOrder.PRICE
        }

        val result = await(CarfinderResultListWebservice(gson).getResultList(criteria, 1))

        val page = (result as GenericResult.Success).value
        assertEquals(1, page.currentPage)
        assertTrue(page.totalPages >= 2)
        val ads = page.ads!!.toList()
        assertTrue(ads.isNotEmpty())
        assertTrue(ads.all { it.price in 15000..45000 && it.firstMatriculationYear >= 2019 && it.mileage <= 90000 })
        assertEquals(ads.map { it.price }.sorted(), ads.map { it.price })
    }

    @Test
    fun unknownAdIdIsAWebserviceError() {
        val result = await(CarfinderDetailsWebservice(gson).getDetails(1))

        val error = (result as GenericResult.Failure).exception
        assertTrue(error is MobileApiError.WebserviceError && !error.errorMessage.isNullOrEmpty())
    }
}
