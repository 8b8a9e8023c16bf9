/*
 * Room DAO for the search_history table with plain insert, delete and a newest-first read, plus a
 * transactional insert that caps the row count.
 */
package ch.cybeno.common.cf.storage

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

@Dao
interface SearchHistoryDao {
    @Insert
    fun insert(search: SearchHistoryEntity)

    @Query("SELECT * FROM search_history ORDER BY creation_date DESC")
    fun getAllHistory(): List<SearchHistoryEntity>

    @Insert
    fun insertAll(history: List<SearchHistoryEntity>)

    @Delete
    fun delete(search: SearchHistoryEntity)

    // Inserts the search and drops the last history entry once the limit is exceeded
    @Transaction
    fun insertAndDelete(search: SearchHistoryEntity, storageLimit: Int) {
        insert(search)
        getAllHistory().let {
            // The list is sorted newest first, so the last element is the oldest; only one row is
            // removed per call.
            if (it.size > storageLimit) delete(it[it.size -1])
        }
    }
}
