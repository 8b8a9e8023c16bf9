/*
 * Defines the Room table that stores saved vehicle search criteria, one row per search. Each
 * property maps to a column through its @ColumnInfo name, so renaming a Kotlin property leaves the
 * schema unchanged, but changing a column name changes it. Make and model identifiers default to
 * -1, and every range or filter field defaults to null, so a newly constructed instance describes
 * a search with no filters set.
 */
package ch.cybeno.common.cf.storage.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index covers only the three label ids. Two searches with the same make, model group
 * and model labels therefore count as duplicates even if their prices or mileages differ. For
 * example, two rows that both keep all three label ids at the default -1 collide, because SQLite
 * treats -1 as an ordinary non-null value.
 */
@Entity(
        tableName = "search_history",
        indices = [Index(value = ["make_label_id", "model_group_label_id", "model_label_id"], unique = true)]
)
/**
 * Leaving id at 0 lets Room assign a new generated key on insert. Data-class equality also
 * compares id, so identical criteria saved under two ids are unequal. inspectedVehiclesOnly is
 * nullable but starts as false.
 */
data class SearchHistoryEntity(

        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        var id: Int = 0,

        @ColumnInfo(name = "vehicle_type")
        var vehicleType: String? = null,

        @ColumnInfo(name = "make_id")
        var makeId: Int = -1,

        @ColumnInfo(name = "model_group_id")
        var modelGroupId: Int = -1,

        @ColumnInfo(name = "aggregated_model_id")
        var aggregatedModelId: Int = -1,

        @ColumnInfo(name = "make_label_id")
        var makeLabelId: Int = -1,

        @ColumnInfo(name = "model_group_label_id")
        var modelGroupLabelId: Int = -1,

        @ColumnInfo(name = "model_label_id")
        var modelLabelId: Int = -1,

        @ColumnInfo(name = "price_from")
        var priceFrom: Int? = null,

        @ColumnInfo(name = "price_to")
        var priceTo: Int? = null,

        @ColumnInfo(name = "first_matriculation_year_from")
        var firstMatriculationYearFrom: Int? = null,

        @ColumnInfo(name = "first_matriculation_year_to")
        var firstMatriculationYearTo: Int? = null,

        @ColumnInfo(name = "mileage_from")
        var mileageFrom: Int? = null,

        @ColumnInfo(name = "mileage_to")
        var mileageTo: Int? = null,

        @ColumnInfo(name = "seats_from")
        var seatsFrom: Int? = null,

        @ColumnInfo(name = "seats_to")
        var seatsTo: Int? = null,

        @ColumnInfo(name = "consumption_from")
        var consumptionFrom: Int? = null,

        @ColumnInfo(name = "consumption_to")
        var consumptionTo: Int? = null,

        @ColumnInfo(name = "doors_from")
        var doorsFrom: Int? = null,

        @ColumnInfo(name = "doors_to")
        var doorsTo: Int? = null,

        @ColumnInfo(name = "co2_emission")
        var co2Emission: Int? = null,

        @ColumnInfo(name = "energy_label")
        var energyLabel: Int? = null,

        @ColumnInfo(name = "euro_standard")
        var euroStandard: Int? = null,

        @ColumnInfo(name = "outside_color")
        var outsideColor: String? = null,

        @ColumnInfo(name = "performance_from")
        var performanceFrom: Int? = null,

        @ColumnInfo(name = "performance_to")
        var performanceTo: Int? = null,

        @ColumnInfo(name = "drive_train")
        var driveTrain: Int? = null,

        @ColumnInfo(name = "inspected_vehicles_only")
        var inspectedVehiclesOnly: Boolean? = false,

        @ColumnInfo(name = "fuel_type")
        var fuelType: String? = null,

        @ColumnInfo(name = "construction_type")
        var constructionType: String? = null,

        @ColumnInfo(name = "transmission_type")
        var transmissionType: Int? = null,

        @ColumnInfo(name = "region")
        var region: String? = null

)
