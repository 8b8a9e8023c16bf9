package ch.cybeno.common.cf

import android.os.Looper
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
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiStandInServer
import java.time.Duration
import java.util.concurrent.TimeUnit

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

    /** As the app's callers do: on Schedulers.io(), while the main thread runs (the token is got there). */
    private fun <T : Any> await(single: Single<T>): T {
        val future = single.subscribeOn(Schedulers.io()).toFuture()
        val deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos()
        while (!future.isDone && System.nanoTime() < deadline) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return future.get(0, TimeUnit.SECONDS)
    }

    @Test
    fun resultListPageMatchesTheCriteriaSent() {
        val criteria = SearchCriteria().apply {
            priceFrom = 15000; priceTo = 45000; firstMatriculationYearFrom = 2019; mileageTo = 90000
            sortOrder = SortOrder.PRICE
        }

        val result = CarfinderResultListWebservice(gson).getResultList(criteria, 1).let(::await)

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
        val result = CarfinderDetailsWebservice(gson).getDetails(1).let(::await)

        val error = (result as GenericResult.Failure).exception
        assertTrue(error is MobileApiError.WebserviceError && !error.errorMessage.isNullOrEmpty())
    }
}
