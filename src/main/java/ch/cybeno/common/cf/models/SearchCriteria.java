/*
 * Holds the filters of one vehicle search so they can travel as an Android Parcel, through Java
 * serialization and through Gson JSON. Most filters are nullable boxed numbers. The multi-choice
 * filters are kept as comma-separated Strings that TextHelper turns into and out of Integer lists,
 * drive train is narrowed to a Short, and sort order is an int mapped through SortOrder. The
 * Parcel constructor and writeToParcel must read and write the fields in the same order, and
 * clone, equals and hashCode each list every field, so a new field needs all five updated.
 */
package ch.cybeno.common.cf.models;

import android.os.Parcel;
import android.os.Parcelable;

import ch.cybeno.framework.helpers.TextHelper;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements Cloneable but builds the copy itself in clone rather than through Object.clone.
 */
public class SearchCriteria implements Parcelable, Serializable, Cloneable {

    /**
     * Version stamp for Java serialization; changing it makes streams written with the old value
     * fail to deserialize with InvalidClassException.
     */
    private static final transient long serialVersionUID = 1L;

    /**
     * Android uses this to rebuild instances from a Parcel; createFromParcel delegates to the
     * Parcel constructor, which must read fields in writeToParcel's order.
     */
    public static final Creator<SearchCriteria> CREATOR = new Creator<SearchCriteria>() {
        @Override
        public SearchCriteria createFromParcel(Parcel in) {
            return new SearchCriteria(in);
        }

        @Override
        public SearchCriteria[] newArray(int size) {
            return new SearchCriteria[size];
        }
    };

    /**
     * Stored as one comma-separated String rather than a list. getVehicleTypes and setVehicleTypes
     * convert it, while equals, hashCode and the Parcel use this String form.
     */
    private String vehicleType;
    private Integer makeLabelId;
    private Integer modelGroupLabelId;
    private Integer modelLabelId;
    private Integer priceFrom;
    private Integer priceTo;
    private Integer firstMatriculationYearFrom;
    private Integer firstMatriculationYearTo;
    /**
     * Gson maps this field to the JSON key MilageFrom instead of the field name, and mileageTo to
     * MilageTo.
     */
    @SerializedName("MilageFrom")
    private Integer mileageFrom;
    @SerializedName("MilageTo")
    private Integer mileageTo;
    private Integer seatsFrom;
    private Integer seatsTo;
    private Integer consumptionFrom;
    private Integer consumptionTo;
    private Integer performanceFrom;
    private Integer performanceTo;
    /**
     * Boxed so that null, distinct from false, survives Parcel, clone and equals.
     */
    private Boolean inspectedVehiclesOnly;
    /**
     * Like vehicleType, these four hold comma-separated code lists behind the plural list
     * accessors.
     */
    private String fuelType;
    private String constructionType;
    private String region;
    private String outsideColor;
    /**
     * Kept as a Short though the accessors take and return Integer; setDriveTrain narrows and
     * getDriveTrain widens.
     */
    private Short driveTrain;
    private Integer transmission;
    private Integer co2Emission;
    /**
     * Gson uses the JSON key Eurocode for this field.
     */
    @SerializedName("Eurocode")
    private Integer euroStandard;
    /**
     * Gson uses the JSON key EfficiencyCategory for this field.
     */
    @SerializedName("EfficiencyCategory")
    private Integer energyLabel;
    private Integer doorsFrom;
    private Integer doorsTo;
    /**
     * Primitive int, so it is never null; it holds SortOrder.getValue() and starts at
     * DATE_OF_ISSUE's value in the no-argument constructor.
     */
    private int sortOrder;

    /**
     * Builds the list from the stored String on each call. Since the field is a String, editing
     * the returned list changes nothing here until the list is passed to setVehicleTypes.
     */
    public ArrayList<Integer> getVehicleTypes() {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(vehicleType);
    }

    /**
     * Joins the list into the stored String through TextHelper, replacing any earlier selection.
     */
    public void setVehicleTypes(ArrayList<Integer> vehicleTypes) {
        vehicleType = TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(vehicleTypes);
    }

    /**
     * Same String-backed conversion as getVehicleTypes, applied to the fuel type codes.
     */
    public ArrayList<Integer> getFuelTypes() {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(fuelType);
    }

    public void setFuelTypes(ArrayList<Integer> fuelTypes) {
        this.fuelType = TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(fuelTypes);
    }

    public ArrayList<Integer> getConstructionTypes() {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(constructionType);
    }

    public void setConstructionTypes(ArrayList<Integer> constructionTypes) {
        this.constructionType = TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(constructionTypes);
    }

    public ArrayList<Integer> getRegions() {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(region);
    }

    public void setRegions(ArrayList<Integer> regions) {
        this.region = TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(regions);
    }

    public ArrayList<Integer> getOutsideColors() {
        return TextHelper.getIntegerArrayListFromCommaSeparatedString(outsideColor);
    }

    public void setOutsideColors(ArrayList<Integer> outsideColors) {
        this.outsideColor = TextHelper.joinIntegerArrayListToCommaSeparatedStringOrNull(outsideColors);
    }

    public Integer getMakeLabelId() {
        return makeLabelId;
    }

    public void setMakeLabelId(Integer makeLabelId) {
        this.makeLabelId = makeLabelId;
    }

    public Integer getModelGroupLabelId() {
        return modelGroupLabelId;
    }

    public void setModelGroupLabelId(Integer modelGroupLabelId) {
        this.modelGroupLabelId = modelGroupLabelId;
    }

    public Integer getModelLabelId() {
        return modelLabelId;
    }

    public void setModelLabelId(Integer modelLabelId) {
        this.modelLabelId = modelLabelId;
    }

    /**
     * The null test keeps a null Short from being unboxed, which would throw NullPointerException;
     * otherwise the short widens to an Integer, so a stored 3 comes back as 3.
     */
    public Integer getDriveTrain() {
        return this.driveTrain == null ? null : (int) this.driveTrain;
    }

    /**
     * Null clears the filter. Example: 2 is stored as (short) 2, but 40000 exceeds Short.MAX_VALUE
     * (32767), so the field keeps whatever value it had before.
     */
    public void setDriveTrain(Integer driveTrain) {
        if (driveTrain == null) {
            this.driveTrain = null;
        } else if (driveTrain <= Short.MAX_VALUE) { // larger values don't fit the short field and are ignored
            this.driveTrain = driveTrain.shortValue();
        }
    }

    public Integer getTransmission() {
        return transmission;
    }

    public void setTransmission(Integer transmission) {
        this.transmission = transmission;
    }

    public Integer getCo2Emission() {
        return co2Emission;
    }

    public void setCo2Emission(Integer co2Emission) {
        this.co2Emission = co2Emission;
    }

    public Integer getEuroStandard() {
        return euroStandard;
    }

    public void setEuroStandard(Integer euroStandard) {
        this.euroStandard = euroStandard;
    }

    public Integer getEnergyLabel() {
        return energyLabel;
    }

    public void setEnergyLabel(Integer energyLabel) {
        this.energyLabel = energyLabel;
    }

    public Boolean getInspectedVehiclesOnly() {
        return inspectedVehiclesOnly;
    }

    public void setInspectedVehiclesOnly(Boolean inspectedVehiclesOnly) {
        this.inspectedVehiclesOnly = inspectedVehiclesOnly;
    }

    /**
     * Converts the stored int back to a SortOrder through SortOrder.fromInt.
     */
    public SortOrder getSortOrder() {
        return SortOrder.fromInt(sortOrder);
    }

    /**
     * The argument must not be null: calling getValue on null throws NullPointerException before
     * anything is stored.
     */
    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder.getValue();
    }

    /**
     * No setter here compares a From bound with its To bound, and each bound may be set or cleared
     * on its own.
     */
    public Integer getFirstMatriculationYearFrom() {
        return firstMatriculationYearFrom;
    }

    public void setFirstMatriculationYearFrom(Integer firstMatriculationYearFrom) {
        this.firstMatriculationYearFrom = firstMatriculationYearFrom;
    }

    public Integer getFirstMatriculationYearTo() {
        return firstMatriculationYearTo;
    }

    public void setFirstMatriculationYearTo(Integer firstMatriculationYearTo) {
        this.firstMatriculationYearTo = firstMatriculationYearTo;
    }

    public Integer getMileageFrom() {
        return mileageFrom;
    }

    public void setMileageFrom(Integer mileageFrom) {
        this.mileageFrom = mileageFrom;
    }

    public Integer getMileageTo() {
        return mileageTo;
    }

    public void setMileageTo(Integer mileageTo) {
        this.mileageTo = mileageTo;
    }

    public Integer getPerformanceFrom() {
        return performanceFrom;
    }

    public void setPerformanceFrom(Integer performanceFrom) {
        this.performanceFrom = performanceFrom;
    }

    public Integer getPerformanceTo() {
        return performanceTo;
    }

    public void setPerformanceTo(Integer performanceTo) {
        this.performanceTo = performanceTo;
    }

    public Integer getSeatsFrom() {
        return seatsFrom;
    }

    public void setSeatsFrom(Integer seatsFrom) {
        this.seatsFrom = seatsFrom;
    }

    public Integer getSeatsTo() {
        return seatsTo;
    }

    public void setSeatsTo(Integer seatsTo) {
        this.seatsTo = seatsTo;
    }

    public Integer getDoorsFrom() {
        return doorsFrom;
    }

    public void setDoorsFrom(Integer doorsFrom) {
        this.doorsFrom = doorsFrom;
    }

    public Integer getDoorsTo() {
        return doorsTo;
    }

    public void setDoorsTo(Integer doorsTo) {
        this.doorsTo = doorsTo;
    }

    /**
     * Sets both door bounds in one call, with the same effect as setDoorsFrom followed by
     * setDoorsTo; either may be null.
     */
    public void setDoors(Integer doorsFrom, Integer doorsTo) {
        this.doorsFrom = doorsFrom;
        this.doorsTo = doorsTo;
    }

    public Integer getConsumptionFrom() {
        return consumptionFrom;
    }

    public void setConsumptionFrom(Integer consumptionFrom) {
        this.consumptionFrom = consumptionFrom;
    }

    public Integer getConsumptionTo() {
        return consumptionTo;
    }

    public void setConsumptionTo(Integer consumptionTo) {
        this.consumptionTo = consumptionTo;
    }

    public Integer getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(Integer priceFrom) {
        this.priceFrom = priceFrom;
    }

    public Integer getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(Integer priceTo) {
        this.priceTo = priceTo;
    }

    /**
     * Starts every filter as null and the sort order at DATE_OF_ISSUE; clone relies on this
     * constructor and then overwrites each field.
     */
    public SearchCriteria() {
        this.sortOrder = SortOrder.DATE_OF_ISSUE.getValue();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch shifts every later
     * value and can make a cast fail with ClassCastException.
     */
    protected SearchCriteria(Parcel in) {
        vehicleType = in.readString();
        // readSerializable returns null where null was written, so unset boxed filters stay null.
        makeLabelId = (Integer) in.readSerializable();
        modelGroupLabelId = (Integer) in.readSerializable();
        modelLabelId = (Integer) in.readSerializable();
        priceFrom = (Integer) in.readSerializable();
        priceTo = (Integer) in.readSerializable();
        firstMatriculationYearFrom = (Integer) in.readSerializable();
        firstMatriculationYearTo = (Integer) in.readSerializable();
        mileageFrom = (Integer) in.readSerializable();
        mileageTo = (Integer) in.readSerializable();
        seatsFrom = (Integer) in.readSerializable();
        seatsTo = (Integer) in.readSerializable();
        consumptionFrom = (Integer) in.readSerializable();
        consumptionTo = (Integer) in.readSerializable();
        performanceFrom = (Integer) in.readSerializable();
        performanceTo = (Integer) in.readSerializable();
        inspectedVehiclesOnly = (Boolean) in.readSerializable();
        fuelType = in.readString();
        constructionType = in.readString();
        region = in.readString();
        outsideColor = in.readString();
        // Cast to Short, matching the Short that writeToParcel writes for driveTrain.
        driveTrain = (Short) in.readSerializable();
        transmission = (Integer) in.readSerializable();
        co2Emission = (Integer) in.readSerializable();
        euroStandard = (Integer) in.readSerializable();
        energyLabel = (Integer) in.readSerializable();
        doorsFrom = (Integer) in.readSerializable();
        doorsTo = (Integer) in.readSerializable();
        // Read last as a plain int, mirroring the writeInt at the end of writeToParcel.
        sortOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vehicleType);
        dest.writeSerializable(makeLabelId);
        dest.writeSerializable(modelGroupLabelId);
        dest.writeSerializable(modelLabelId);
        dest.writeSerializable(priceFrom);
        dest.writeSerializable(priceTo);
        dest.writeSerializable(firstMatriculationYearFrom);
        dest.writeSerializable(firstMatriculationYearTo);
        dest.writeSerializable(mileageFrom);
        dest.writeSerializable(mileageTo);
        dest.writeSerializable(seatsFrom);
        dest.writeSerializable(seatsTo);
        dest.writeSerializable(consumptionFrom);
        dest.writeSerializable(consumptionTo);
        dest.writeSerializable(performanceFrom);
        dest.writeSerializable(performanceTo);
        dest.writeSerializable(inspectedVehiclesOnly);
        dest.writeString(fuelType);
        dest.writeString(constructionType);
        dest.writeString(region);
        dest.writeString(outsideColor);
        dest.writeSerializable(driveTrain);
        dest.writeSerializable(transmission);
        dest.writeSerializable(co2Emission);
        dest.writeSerializable(euroStandard);
        dest.writeSerializable(energyLabel);
        dest.writeSerializable(doorsFrom);
        dest.writeSerializable(doorsTo);
        dest.writeInt(sortOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public SearchCriteria clone() {
        SearchCriteria clonedSearchCriteria = new SearchCriteria();
        clonedSearchCriteria.vehicleType = this.vehicleType;
        clonedSearchCriteria.makeLabelId = this.makeLabelId;
        clonedSearchCriteria.modelGroupLabelId = this.modelGroupLabelId;
        clonedSearchCriteria.modelLabelId = this.modelLabelId;
        clonedSearchCriteria.priceFrom = this.priceFrom;
        clonedSearchCriteria.priceTo = this.priceTo;
        clonedSearchCriteria.firstMatriculationYearFrom = this.firstMatriculationYearFrom;
        clonedSearchCriteria.firstMatriculationYearTo = this.firstMatriculationYearTo;
        clonedSearchCriteria.mileageFrom = this.mileageFrom;
        clonedSearchCriteria.mileageTo = this.mileageTo;
        clonedSearchCriteria.seatsFrom = this.seatsFrom;
        clonedSearchCriteria.seatsTo = this.seatsTo;
        clonedSearchCriteria.consumptionFrom = this.consumptionFrom;
        clonedSearchCriteria.consumptionTo = this.consumptionTo;
        clonedSearchCriteria.performanceFrom = this.performanceFrom;
        clonedSearchCriteria.performanceTo = this.performanceTo;
        clonedSearchCriteria.inspectedVehiclesOnly = this.inspectedVehiclesOnly;
        clonedSearchCriteria.fuelType = this.fuelType;
        clonedSearchCriteria.constructionType = this.constructionType;
        clonedSearchCriteria.region = this.region;
        clonedSearchCriteria.outsideColor = this.outsideColor;
        clonedSearchCriteria.driveTrain = this.driveTrain;
        // Overwrites the DATE_OF_ISSUE default that the constructor set.
        clonedSearchCriteria.sortOrder = this.sortOrder;
        clonedSearchCriteria.transmission = transmission;
        clonedSearchCriteria.co2Emission = co2Emission;
        clonedSearchCriteria.euroStandard = euroStandard;
        clonedSearchCriteria.energyLabel = energyLabel;
        clonedSearchCriteria.doorsFrom = doorsFrom;
        clonedSearchCriteria.doorsTo = doorsTo;
        return clonedSearchCriteria;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(other instanceof SearchCriteria)) {
            return false;
        }
        SearchCriteria otherSearchCriteria = (SearchCriteria) other;
        return Objects.equals(otherSearchCriteria.vehicleType, this.vehicleType)
                && Objects.equals(otherSearchCriteria.makeLabelId, this.makeLabelId)
                && Objects.equals(otherSearchCriteria.modelGroupLabelId, this.modelGroupLabelId)
                && Objects.equals(otherSearchCriteria.modelLabelId, this.modelLabelId)
                && Objects.equals(otherSearchCriteria.priceFrom, this.priceFrom)
                && Objects.equals(otherSearchCriteria.priceTo, this.priceTo)
                && Objects.equals(otherSearchCriteria.firstMatriculationYearFrom, this.firstMatriculationYearFrom)
                && Objects.equals(otherSearchCriteria.firstMatriculationYearTo, this.firstMatriculationYearTo)
                && Objects.equals(otherSearchCriteria.mileageFrom, this.mileageFrom)
                && Objects.equals(otherSearchCriteria.mileageTo, this.mileageTo)
                && Objects.equals(otherSearchCriteria.seatsFrom, this.seatsFrom)
                && Objects.equals(otherSearchCriteria.seatsTo, this.seatsTo)
                && Objects.equals(otherSearchCriteria.consumptionFrom, this.consumptionFrom)
                && Objects.equals(otherSearchCriteria.consumptionTo, this.consumptionTo)
                && Objects.equals(otherSearchCriteria.performanceFrom, this.performanceFrom)
                && Objects.equals(otherSearchCriteria.performanceTo, this.performanceTo)
                && Objects.equals(otherSearchCriteria.inspectedVehiclesOnly, this.inspectedVehiclesOnly)
                && Objects.equals(otherSearchCriteria.fuelType, this.fuelType)
                && Objects.equals(otherSearchCriteria.constructionType, this.constructionType)
                && Objects.equals(otherSearchCriteria.region, this.region)
                && Objects.equals(otherSearchCriteria.outsideColor, this.outsideColor)
                && Objects.equals(otherSearchCriteria.driveTrain, this.driveTrain)
                && Objects.equals(otherSearchCriteria.transmission, this.transmission)
                && Objects.equals(otherSearchCriteria.co2Emission, this.co2Emission)
                && Objects.equals(otherSearchCriteria.euroStandard, this.euroStandard)
                && Objects.equals(otherSearchCriteria.energyLabel, this.energyLabel)
                && Objects.equals(otherSearchCriteria.doorsFrom, this.doorsFrom)
                && Objects.equals(otherSearchCriteria.doorsTo, this.doorsTo)
                && Objects.equals(otherSearchCriteria.sortOrder, this.sortOrder);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vehicleType, makeLabelId, modelGroupLabelId, modelLabelId, priceFrom, priceTo, firstMatriculationYearFrom, firstMatriculationYearTo, mileageFrom, mileageTo, seatsFrom, seatsTo, consumptionFrom, consumptionTo, performanceFrom, performanceTo, inspectedVehiclesOnly, fuelType, constructionType, region, outsideColor, driveTrain, transmission, co2Emission, euroStandard, energyLabel, doorsFrom, doorsTo, sortOrder);
    }
}
