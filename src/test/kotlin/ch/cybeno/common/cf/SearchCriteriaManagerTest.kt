/*
 * Round-trips search criteria through SearchCriteriaManager. Values set on the current criteria
 * and passed to updateCurrentSearchCriteria must still be there after AppState.fresh() drops the
 * singleton, so the restored copy can only come from storage.
 */
package ch.cybeno.common.cf

import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.testing.AppState
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchCriteriaManagerTest {

    @After
    fun awaitQuiet() = OsStartShadow.awaitQuiet()

    /**
     * Each test starts from a manager built from storage, not one left over from an earlier test.
     */
    @Before
    fun setUp() {
        AppState.fresh()
    }

    @Test
    fun criteriaSavedAreReadBackAfterARestart() {
        val criteria = SearchCriteriaManager.getInstance().currentSearchCriteria
        criteria.makeLabelId = 2
        criteria.priceFrom = 5000
        criteria.priceTo = 20000
        criteria.fuelTypes = arrayListOf(1, 3)
        SearchCriteriaManager.getInstance().updateCurrentSearchCriteria(criteria)

        // Simulated restart: without it, currentSearchCriteria could return the same in-memory
        // object and the asserts would pass with nothing persisted.
        AppState.fresh()
        val restored = SearchCriteriaManager.getInstance().currentSearchCriteria

        assertEquals(2, restored.makeLabelId)
        assertEquals(5000, restored.priceFrom)
        assertEquals(20000, restored.priceTo)
        assertEquals(arrayListOf(1, 3), restored.fuelTypes)
    }
}
