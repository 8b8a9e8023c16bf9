/*
 * Upgrades the Room schema from version 1 to 2 by moving search_history rows from legacy make,
 * model group and aggregated model ids to label ids. It adds three label-id columns and walks the
 * rows newest first. Each row's legacy ids are resolved through the repository and written back,
 * and the newest row's labels are copied into the current search criteria. Rows that end up with
 * the same label triple are then reduced to one, a unique index on the triple replaces the old
 * index, and any failure is reported to Crashlytics and rethrown.
 */
package ch.cybeno.common.cf.storage.migrations

import android.database.Cursor
import android.util.Log

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import ch.cybeno.common.cf.managers.MakesRepository
import ch.cybeno.common.cf.managers.SearchCriteriaManager
import ch.cybeno.common.cf.models.MakeLabel
import ch.cybeno.common.cf.models.ModelGroupLabel
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Both collaborators come in through the constructor because migrate only receives the database.
 */
class Migration1_2(
    private val makesRepository: MakesRepository,
    private val searchCriteriaManager: SearchCriteriaManager,
) : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null

        try {
            // NOT NULL with DEFAULT -1 gives every existing row -1 in each new column until
            // migrateItem overwrites it; columns left unresolved stay at -1.
            database.execSQL(
                "ALTER TABLE search_history ADD COLUMN " +
                        "make_label_id INTEGER NOT NULL DEFAULT -1",
            )

            database.execSQL(
                "ALTER TABLE search_history ADD COLUMN " +
                        "model_group_label_id INTEGER NOT NULL DEFAULT -1",
            )

            database.execSQL(
                "ALTER TABLE search_history ADD COLUMN " +
                        "model_label_id INTEGER NOT NULL DEFAULT -1",
            )

            // Descending id order makes the first row visited the highest id, which the
            // isFirstItem branch treats as the current search.
            cursor = database.query("SELECT * FROM search_history ORDER BY id DESC")

            var isFirstItem = true

            while (cursor.moveToNext()) {
                /**
                 * Migrate all entries from old model to new columns; cursor is handled inside
                 * of method
                 */
                val searchHistoryEntity = migrateItem(database, cursor)

                /**
                 * Migrate current search criteria
                 */
                if (isFirstItem) {
                    // The entity may be partial when a lookup stopped early, so ids it did not
                    // resolve take SearchHistoryEntity's defaults here.
                    val currentSearchCriteria = searchCriteriaManager.currentSearchCriteria.apply {
                        makeLabelId = searchHistoryEntity.makeLabelId
                        modelGroupLabelId = searchHistoryEntity.modelGroupLabelId
                        modelLabelId = searchHistoryEntity.modelLabelId
                    }
                    searchCriteriaManager.updateCurrentSearchCriteria(currentSearchCriteria)
                    isFirstItem = false
                }
            }

            cursor.close()

            // Rows that now share the same label triple keep only the newest one.
            database.execSQL(
                "DELETE FROM search_history WHERE id NOT IN (" +
                        "SELECT MAX(id) FROM search_history " +
                        "GROUP BY make_label_id, model_group_label_id, model_label_id)"
            )

            /**
             * Create the unique index with the new columns
             */
            database.execSQL(
                "CREATE UNIQUE INDEX IF NOT EXISTS index_search_history_make_label_id_model_group_label_id_model_label_id " +
                        "ON search_history(" +
                        "make_label_id, " +
                        "model_group_label_id, " +
                        "model_label_id)"
            )

            /**
             * Delete the unique index with the old columns
             */
            database.execSQL("DROP INDEX IF EXISTS index_search_history_make_id_model_group_id_aggregated_model_id")

            Log.d("Migration1_2", "Migration 1_2 done")
        } catch (e: Exception) {
            // Errors are recorded and thrown on, so a failed step fails the migration.
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            // Closes the cursor when an exception was thrown before the normal close after the
            // loop.
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    /**
     * Resolves the current cursor row in a chain: make first, then model group within that make,
     * then model within that group. Each column is updated as soon as its label is found. The
     * first failed lookup returns an entity holding only the ids found so far, leaving later
     * columns at -1.
     */
    private fun migrateItem(
        database: SupportSQLiteDatabase,
        cursor: Cursor,
    ): SearchHistoryEntity {
        // id: unique key, identifier column
        val id: Int = cursor.getInt(cursor.getColumnIndex("id"))

        // make
        val makeId: Int = cursor.getInt(cursor.getColumnIndex("make_id"))
        // With no make label, no column of this row is updated and an entity built from defaults
        // is returned.
        val makeLabel: MakeLabel =
            makesRepository.getMakeLabelByLegacy(makeId) ?: return SearchHistoryEntity()

        database.execSQL(
            "UPDATE search_history SET " +
                    "make_label_id = ${makeLabel.makeLabelID} " +
                    "WHERE id = $id"
        )

        // model group
        val modelGroupId: Int =
            cursor.getInt(cursor.getColumnIndex("model_group_id"))
        val modelGroupLabel: ModelGroupLabel =
            makesRepository.getModelGroupLabelByLegacy(makeLabel, modelGroupId)
                ?: return SearchHistoryEntity(makeLabelId = makeLabel.makeLabelID)

        // Updates match on id, so only the row under the cursor changes.
        database.execSQL(
            "UPDATE search_history SET " +
                    "model_group_label_id = ${modelGroupLabel.modelGroupLabelID} " +
                    "WHERE id = $id"
        )

        // aggregated model
        val aggregatedModelId: Int =
            cursor.getInt(cursor.getColumnIndex("aggregated_model_id"))
        val modelLabel =
            makesRepository.getModelLabelByLegacy(modelGroupLabel, aggregatedModelId)
                ?: return SearchHistoryEntity(
                    makeLabelId = makeLabel.makeLabelID,
                    modelGroupLabelId = modelGroupLabel.modelGroupLabelID
                )

        database.execSQL(
            "UPDATE search_history SET " +
                    "model_label_id = ${modelLabel.modelLabelID} " +
                    "WHERE id = $id"
        )


        // Reached only when all three lookups succeed.
        return SearchHistoryEntity(
            makeLabelId = makeLabel.makeLabelID,
            modelGroupLabelId = modelGroupLabel.modelGroupLabelID,
            modelLabelId = modelLabel.modelLabelID
        )
    }
}
