/*
 * Runs CFSearchHistoryManager on a Room CarFinderDatabase built like the app's. Inserts, from a
 * SearchCriteria or from an entity, must come back newest first with their fields carried over,
 * and the history is trimmed to STORAGE_LIMIT entries.
 */
package ch.cybeno.common.cf

import androidx.room.Room
import ch.cybeno.common.cf.models.SearchCriteria
import ch.cybeno.common.cf.storage.CFSearchHistoryManager
import ch.cybeno.common.cf.storage.CarFinderDatabase
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.testing.AppState
import ch.cybeno.testing.OsStartShadow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    private lateinit var database: CarFinderDatabase

    @Before
    fun setUp() {
        // Built as the app's ApplicationModule builds it.
        database = Room.databaseBuilder(AppState.fresh(), CarFinderDatabase::class.java, "carfinder_v2.db")
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
        OsStartShadow.awaitQuiet()
    }

    @Test
    fun searchIsWrittenAndListedNewestFirst() {
        val manager = CFSearchHistoryManager(database.searchHistoryDao())
        val criteria = SearchCriteria()
        criteria.makeLabelId = 7
        criteria.priceTo = 15000
        criteria.fuelTypes = arrayListOf(2)
        // blockingGet waits for each insert, so the row order matches the order of the calls.
        manager.insert(criteria).blockingGet()
        manager.insert(SearchHistoryEntity(makeLabelId = 8)).blockingGet()

        val history = manager.getAllHistory().blockingGet()

        assertEquals(listOf(8, 7), history.map { it.makeLabelId })
        assertEquals(15000, history[1].priceTo)
        // The criteria's fuelTypes list [2] comes back in the entity's fuelType string as "2".
        assertEquals("2", history[1].fuelType)
    }

    @Test
    fun historyKeepsTheNewestTwentySearches() {
        val manager = CFSearchHistoryManager(database.searchHistoryDao())
        (1..CFSearchHistoryManager.STORAGE_LIMIT + 1).forEach {
            manager.insert(SearchHistoryEntity(makeLabelId = it)).blockingGet()
        }

        // Reads the DAO directly rather than through the manager, so the count checked is what is
        // actually stored.
        val history = database.searchHistoryDao().getAllHistory()

        assertEquals(CFSearchHistoryManager.STORAGE_LIMIT, history.size)
        // With STORAGE_LIMIT at 20, as this expectation assumes, inserting ids 1 to 21 drops id 1,
        // the oldest, and leaves 21 down to 2.
        assertEquals((21 downTo 2).toList(), history.map { it.makeLabelId })
    }
}
