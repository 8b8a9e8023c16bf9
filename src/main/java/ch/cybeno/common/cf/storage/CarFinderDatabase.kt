/*
 * Room database whose only table holds search history, at schema version 2, exposing that table's
 * DAO.
 */
package ch.cybeno.common.cf.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

@Database(entities = [SearchHistoryEntity::class], version = 2)
abstract class CarFinderDatabase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}
