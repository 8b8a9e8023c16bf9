/*
 * Copies saved searches from a legacy SQLite file into the Room database. execute opens the old
 * file read-only, migrateSavedSearches walks every row of saved_search and converts it into a
 * SearchHistoryEntity, and the whole list is inserted in one call. Each row's blob is deserialized
 * into a legacy SearchRequest, and its make name and model ids are matched against the current
 * MakesManager catalogue. Numeric fields are kept only if they fall in an accepted range, and type
 * ids only if they equal a constant declared on the matching type class. A row that throws during
 * conversion is dropped, and the migration goes on without it.
 */
package ch.cybeno.common.cf.storage.migrations

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import ch.cybeno.common.cf.managers.MakesManager
import ch.cybeno.common.cf.models.AggregatedModel
import ch.cybeno.common.cf.models.ConstructionType
import ch.cybeno.common.cf.models.FuelType
import ch.cybeno.common.cf.models.Make
import ch.cybeno.common.cf.models.ModelGroup
import ch.cybeno.common.cf.models.Region
import ch.cybeno.common.cf.models.Transmission
import ch.cybeno.common.cf.storage.CarFinderDatabase
import ch.cybeno.common.cf.storage.legacy.HackedObjectInputStream
import ch.cybeno.common.cf.storage.legacy.SearchRequest
import ch.cybeno.common.cf.storage.models.SearchHistoryEntity
import ch.cybeno.framework.helpers.TextHelper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Calendar

/**
 * oldDatabase is the legacy SQLite file, which is opened read-only. roomDatabase receives the
 * converted rows.
 */
class MigrateToRoom(private val oldDatabase: File, private val roomDatabase: CarFinderDatabase) {
    fun execute() {
        // use closes the legacy database after the insert has finished, including when the insert
        // throws.
        SQLiteDatabase.openDatabase(oldDatabase.path, null, SQLiteDatabase.OPEN_READONLY).use { database ->
            val searchHistoryEntities = migrateSavedSearches(database)
            // The insert runs on the io scheduler and is awaited, so execute() returns after the
            // rows are written and insert errors are thrown to the caller.
            Single.fromCallable { this.roomDatabase.searchHistoryDao().insertAll(searchHistoryEntities) }
                    .subscribeOn(Schedulers.io())
                    .blockingGet()
        }
    }

    private fun migrateSavedSearches(database: SQLiteDatabase): List<SearchHistoryEntity> {
        val searchHistories = ArrayList<SearchHistoryEntity>()
        // Because the query is SELECT *, the column indexes read in cursorToSearchHistoryEntity (2
        // for the make name, 5 for the serialized request) depend on the table's column order.
        database.rawQuery("SELECT * FROM saved_search", null).use { cursor ->
            while (cursor.moveToNext()) {
                // A failure skips only the current row, and the loop continues at the next cursor
                // position.
                try {
                    searchHistories.add(cursorToSearchHistoryEntity(cursor))
                } catch (ex: Exception) {
                    // do nothing: there may be errors parsing search history Objects
                }

            }
        }
        return searchHistories
    }

    /**
     * Builds one entity from the current cursor row. An id that cannot be matched becomes -1, and
     * a value that is out of range or unsupported becomes null.
     */
    private fun cursorToSearchHistoryEntity(cursor: Cursor): SearchHistoryEntity {
        // read old SearchRequest Object
        val value = cursor.getBlob(5)
        // If the blob deserializes to null, every later access through ?. yields null, so the row
        // still converts with empty criteria.
        val searchRequest: SearchRequest? = this.toObject(value)

        // get new Make Object using old makeName
        val oldMakeName = cursor.getString(2)
        val makeFound = this.getNewMakeFromOldMakeName(oldMakeName)

        // search for the ModelGroup from the make that is found and searchRequest.ModGroup is equal
        // to the new ModGroup.ModelGroupId
        var modelGroupFound: ModelGroup? = null
        var aggregatedModelFound: AggregatedModel? = null
        if (makeFound != null) {
            // getModelGroupIfBelongsToMake only searches makeFound.modelGroups, so the groups are
            // loaded onto the make first.
            makeFound.modelGroups = MakesManager.getInstance().getModelGroupsForMake(makeFound.makeId)

            modelGroupFound = this.getModelGroupIfBelongsToMake(searchRequest?.ModGroup, makeFound)

            if (modelGroupFound != null) {
                // Likewise, the aggregated models are loaded onto the group before they are
                // searched.
                modelGroupFound.aggregatedModels = MakesManager.getInstance().getAggregatedModelsForModelGroup(modelGroupFound.modelGroupId)
                aggregatedModelFound = this.getAggregatedModelIfBelongsToModelGroup(searchRequest?.Modcode, modelGroupFound)
            }
        }

        // For example, a make name that is absent from the catalogue gives makeId -1, and both
        // model ids then stay -1 as well.
        val makeId = makeFound?.makeId ?: -1
        val modelGroupId = modelGroupFound?.modelGroupId ?: -1
        val aggregatedModelId = aggregatedModelFound?.aggregatedModelId ?: -1
        // A PriceFrom of 15000 is kept, while -5 or 10000000 fall outside 0..9999999 and become
        // null.
        val priceFrom = this.getValueIfSupported(searchRequest?.PriceFrom, 0, 9999999)
        val priceTo = this.getValueIfSupported(searchRequest?.PriceTo, 0, 9999999)
        // Years are accepted from 1925 up to the current calendar year, so a registration year
        // above the current year turns into null.
        val firstMatriculationFromYear = this.getValueIfSupported(searchRequest?.FirstMatriculationFromYear, 1925, Calendar.getInstance().get(Calendar.YEAR))
        val firstMatriculationToYear = this.getValueIfSupported(searchRequest?.FirstMatriculationToYear, 1925, Calendar.getInstance().get(Calendar.YEAR))
        val milageFrom = this.getValueIfSupported(searchRequest?.MilageFrom, 0, 999999)
        val milageTo = this.getValueIfSupported(searchRequest?.MilageTo, 0, 999999)
        val performanceFrom = this.getValueIfSupported(searchRequest?.PerformanceFrom, 0, 9999)
        val performanceTo = this.getValueIfSupported(searchRequest?.PerformanceTo, 0, 9999)
        val dataVhc = false
        @Suppress("NultipleCommands", "TooLongLine")
        val fuelTypes = this.listToCommaSeparatedString(this.filterBySupportedTypes(this.commaSeparatedStringToList(searchRequest?.FuelType.toString()), FuelType::class.java))
        val construction = TextHelper.getIntegerArrayListFromCommaSeparatedString(searchRequest?.Construction)
        val constructions = this.listToCommaSeparatedString(this.filterBySupportedTypes(construction, ConstructionType::class.java))
        // Transmission is a single value, so it is wrapped in a list to reuse the filter, and only
        // the first match, or null, is kept.
        val transmission = this.filterBySupportedTypes(listOf(searchRequest?.Transmission), Transmission::class.java).firstOrNull()
        val cantons = TextHelper.getIntegerArrayListFromCommaSeparatedString(searchRequest?.Cantons)
        // Legacy cantons are stored as regions only when they equal a constant declared on Region.
        val regions = this.listToCommaSeparatedString(this.filterBySupportedTypes(cantons, Region::class.java))

        return SearchHistoryEntity(0, null, makeId, modelGroupId, aggregatedModelId, priceFrom,
                priceTo, firstMatriculationFromYear, firstMatriculationToYear, milageFrom,
                milageTo, performanceFrom, performanceTo, null, dataVhc, fuelTypes, constructions,
                transmission, regions)
    }

    @SuppressWarnings("unchecked")
    private fun <T> toObject(bytes: ByteArray): T {
        ByteArrayInputStream(bytes).use { bis ->
            HackedObjectInputStream(bis).use { ois -> return ois.readObject() as T }
        }
    }

    private fun getNewMakeFromOldMakeName(oldMakeName: String): Make? {
        val makes = MakesManager.getInstance().makes

        // Matching uses exact displayName equality, so a name that differs in case or spacing
        // yields null. A null makes list also yields null.
        return makes?.firstOrNull { make -> make.displayName == oldMakeName }
    }

    @Suppress("CascadingIfElse")
    fun getModelGroupIfBelongsToMake(oldModelGroup: Int?, makeFound: Make?): ModelGroup? {
        if (oldModelGroup == null) {
            return null
        } else if (makeFound == null) {
            return null
        }

        return makeFound.modelGroups?.firstOrNull { newGroup -> newGroup.modelGroupId == oldModelGroup }
    }

    /**
     * Works like getModelGroupIfBelongsToMake, but matches the legacy Modcode against the
     * aggregated models already loaded onto the group.
     */
    fun getAggregatedModelIfBelongsToModelGroup(oldAggregatedModel: Int?,
                                                modelGroup: ModelGroup?): AggregatedModel? {
        if (oldAggregatedModel == null) {
            return null
        } else if (modelGroup == null) {
            return null
        }

        val aggregatedModels = modelGroup.aggregatedModels

        return aggregatedModels?.firstOrNull { newAggregates -> newAggregates.aggregatedModelId == oldAggregatedModel }
    }

    /**
     * Both bounds are inclusive: with 0..9999, the value 9999 is kept and 10000 returns null.
     */
    fun getValueIfSupported(value: Int?, minAcceptedValue: Int, maxAcceptedValue: Int): Int? {
        if (value == null) {
            return null
        }

        val range = IntRange(minAcceptedValue, maxAcceptedValue)

        return if (range.contains(value)) value else null
    }

    private fun listToCommaSeparatedString(list: List<Int?>): String? {
        // The list is passed to TextHelper as an ArrayList copy.
        return TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(ArrayList(list))
    }

    private fun commaSeparatedStringToList(string: String): List<Int?> {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(string)
    }

    /**
     * Keeps each id that equals the int value of a field declared on typeClass, read with
     * getInt(null), in input order and with duplicates kept. A null id never matches. For example,
     * if the class declares 1 and 2, the input [2, 7, null, 2] gives [2, 2].
     */
    fun filterBySupportedTypes(arrayOfTypes: List<Int?>, typeClass: Class<*>): List<Int?> {
        val result = ArrayList<Int?>()

        for (signedTypeId in arrayOfTypes) {
            val declaredFields = typeClass.declaredFields
            val fieldFound = declaredFields.firstOrNull { field -> field.getInt(null) == signedTypeId }

            if (fieldFound != null) {
                result.add(fieldFound.getInt(null))
            }
        }

        return result
    }
}
