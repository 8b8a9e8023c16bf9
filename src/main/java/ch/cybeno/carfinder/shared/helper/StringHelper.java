/*
 * Turns numeric search-criteria codes into display text and assembles readable summaries of a
 * SearchCriteria. The getNameFor methods map a code through a switch to a string resource or a
 * fixed abbreviation, and return null for any unlisted code. getSearchCriteriaSummary collects
 * make, range texts, a flag and the mapped names into a list and joins it with a caller-given
 * separator. Its range texts come from getPriceFromToText and getFromToText, which both finish in
 * concatFinalFromToText. getExtendedSearchCriteriaSelectedText counts how many secondary criteria
 * are set and renders that count as a plural string.
 */
package ch.cybeno.carfinder.shared.helper;

import android.text.TextUtils;

import ch.cybeno.carfinder.R;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.PriceFormatter;
import ch.cybeno.framework.helpers.ResourceUtil;

import java.util.ArrayList;

/**
 * This holds only static helpers and keeps no state between calls.
 */
public class StringHelper {

    /**
     * Codes 2 to 5 and 7 to 13 map to fuel names. Codes 1, 6 and any other value leave result
     * null, so getNameForFuelType(6) returns null.
     */
    public static String getNameForFuelType(int fuelType) {
        String result = null;
        switch (fuelType) {
            case 2:
                result = ResourceUtil.getString(R.string.FuelType_Petrol);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.FuelType_Diesel);
                break;
            case 4:
                result = ResourceUtil.getString(R.string.FuelType_Electric);
                break;
            case 5:
                result = ResourceUtil.getString(R.string.FuelType_NaturalGas);
                break;
            case 7:
                result = ResourceUtil.getString(R.string.FuelType_Gas);
                break;
            case 8:
                result = ResourceUtil.getString(R.string.FuelType_Bioethanol);
                break;
            case 9:
                result = ResourceUtil.getString(R.string.FuelType_LiquidGas);
                break;
            case 10:
                result = ResourceUtil.getString(R.string.FuelType_HybridPetrol);
                break;
            case 11:
                result = ResourceUtil.getString(R.string.FuelType_HybridDiesel);
                break;
            case 12:
                result = ResourceUtil.getString(R.string.FuelType_Hybrid);
                break;
            case 13:
                result = ResourceUtil.getString(R.string.FuelType_Hydrogen);
                break;
        }
        return result;
    }

    /**
     * Recognised codes are 2 to 7, 9, 10 and 14. The order of cases in a switch has no effect, so
     * 14 appearing before 10 changes nothing. Any other code, such as 8, yields null.
     */
    public static String getNameForConstructionType(int constructionType) {
        String result = null;
        switch (constructionType) {
            case 2:
                result = ResourceUtil.getString(R.string.ConstructionType_Convertible);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.ConstructionType_StationWagon);
                break;
            case 4:
                result = ResourceUtil.getString(R.string.ConstructionType_Limousine);
                break;
            case 5:
                result = ResourceUtil.getString(R.string.ConstructionType_Coupe);
                break;
            case 6:
                result = ResourceUtil.getString(R.string.ConstructionType_Suv);
                break;
            case 7:
                result = ResourceUtil.getString(R.string.ConstructionType_Minivan);
                break;
            case 9:
                result = ResourceUtil.getString(R.string.ConstructionType_Pickup);
                break;
            case 14:
                result = ResourceUtil.getString(R.string.ConstructionType_Caravan);
                break;
            case 10:
                result = ResourceUtil.getString(R.string.ConstructionType_Commercial);
                break;
        }
        return result;
    }

    /**
     * Only codes 1, 2, 3, 5, 8, 11, 15, 16 and 24 are known, and other values such as 4 return
     * null. Code 1 maps to the other-color label; it is not a fallback for unknown codes.
     */
    public static String getNameForOutsideColor(int outsideColor) {
        String result = null;
        switch (outsideColor) {
            case 1:
                result = ResourceUtil.getString(R.string.OutsideColor_Other);
                break;
            case 2:
                result = ResourceUtil.getString(R.string.OutsideColor_Black);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.OutsideColor_White);
                break;
            case 5:
                result = ResourceUtil.getString(R.string.OutsideColor_Blue);
                break;
            case 8:
                result = ResourceUtil.getString(R.string.OutsideColor_Green);
                break;
            case 11:
                result = ResourceUtil.getString(R.string.OutsideColor_Gray);
                break;
            case 24:
                result = ResourceUtil.getString(R.string.OutsideColor_Brown);
                break;
            case 16:
                result = ResourceUtil.getString(R.string.OutsideColor_Red);
                break;
            case 15:
                result = ResourceUtil.getString(R.string.OutsideColor_Silver);
                break;
        }
        return result;
    }

    /**
     * Codes 2 to 6 give a vehicle type label. Code 1, or anything above 6, gives null.
     */
    public static String getNameForVehicleType(int vehicleType) {
        String result = null;
        switch (vehicleType) {
            case 2:
                result = ResourceUtil.getString(R.string.VehicleType_Used);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.VehicleType_New);
                break;
            case 4:
                result = ResourceUtil.getString(R.string.VehicleType_Demonstration);
                break;
            case 5:
                result = ResourceUtil.getString(R.string.VehicleType_Accident);
                break;
            case 6:
                result = ResourceUtil.getString(R.string.VehicleType_Classic);
                break;
        }
        return result;
    }

    /**
     * This returns fixed literal abbreviations rather than resource strings, so the text is the
     * same in every locale. Every code from 1 to 27 has a case; most give two letters and code 7
     * gives LIE. Codes outside 1 to 27 give null.
     */
    public static String getNameForRegion(int region) {
        String result = null;
        switch (region) {
            case 27:
                result = "ZH";
                break;
            case 4:
                result = "BE";
                break;
            case 13:
                result = "LU";
                break;
            case 23:
                result = "UR";
                break;
            case 20:
                result = "SZ";
                break;
            case 16:
                result = "OW";
                break;
            case 15:
                result = "NW";
                break;
            case 10:
                result = "GL";
                break;
            case 26:
                result = "ZG";
                break;
            case 8:
                result = "FR";
                break;
            case 19:
                result = "SO";
                break;
            case 6:
                result = "BS";
                break;
            case 5:
                result = "BL";
                break;
            case 18:
                result = "SH";
                break;
            case 2:
                result = "AR";
                break;
            case 3:
                result = "AI";
                break;
            case 17:
                result = "SG";
                break;
            case 11:
                result = "GR";
                break;
            case 1:
                result = "AG";
                break;
            case 21:
                result = "TG";
                break;
            case 22:
                result = "TI";
                break;
            case 24:
                result = "VD";
                break;
            case 25:
                result = "VS";
                break;
            case 14:
                result = "NE";
                break;
            case 9:
                result = "GE";
                break;
            case 12:
                result = "JU";
                break;
            case 7:
                result = "LIE";
                break;
        }
        return result;
    }

    /**
     * Codes 2, 3 and 4 map to all-, rear- and front-wheel drive, and any other value returns null.
     */
    public static String getNameForDriveTrain(int driveTrain) {
        String result = null;
        switch (driveTrain) {
            case 2:
                result = ResourceUtil.getString(R.string.DriveTrain_AllWheelDrive);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.DriveTrain_RearWheelDrive);
                break;
            case 4:
                result = ResourceUtil.getString(R.string.DriveTrain_FrontWheelDrive);
                break;
        }
        return result;
    }

    /**
     * Both bounds are passed as format arguments to a single resource string, so its placeholders
     * decide how they appear. No null check applies because the parameters are primitive ints, and
     * no check is made that doorsFrom is at most doorsTo.
     */
    public static String getDoorsDescription(int doorsFrom, int doorsTo) {
        return ResourceUtil.getString(R.string.Doors_DescriptionText, doorsFrom, doorsTo);
    }

    /**
     * This builds the CO2 steps: 50 to 260 in tens (22 values), then 280 to 560 in twenties (15
     * values), 37 in ascending order. 270 is absent because the second loop starts at 280. A new
     * list is built on every call, so a caller can change it without affecting others.
     */
    public static ArrayList<Integer> getCo2EmissionsValues() {
        ArrayList<Integer> co2Emissions = new ArrayList<>();
        for (int i = 50; i <= 260; i += 10) {
            co2Emissions.add(i);
        }
        for (int i = 280; i <= 560; i += 20) {
            co2Emissions.add(i);
        }
        return co2Emissions;
    }

    /**
     * Code 2 is manual and 3 is automatic; other codes return null.
     */
    public static String getNameForTransmission(int transmission) {
        String result = null;
        switch (transmission) {
            case 2:
                result = ResourceUtil.getString(R.string.Transmission_Manual);
                break;
            case 3:
                result = ResourceUtil.getString(R.string.Transmission_Automatic);
                break;
        }
        return result;
    }

    public static String getNameForEuroStandard(int euroStandard) {
        return ResourceUtil.getString(R.string.SearchCriteria_EuroStandard, euroStandard);
    }

    /**
     * Code n from 1 to 7 yields a label running from A to the n-th letter, so 4 gives A-D and 1
     * gives just A. Other codes return null, and the labels are literals, not resources.
     */
    public static String getNameForEnergyLabel(int emissionsClass) {
        String result = null;
        switch (emissionsClass) {
            case 1:
                result = "A";
                break;
            case 2:
                result = "A-B";
                break;
            case 3:
                result = "A-C";
                break;
            case 4:
                result = "A-D";
                break;
            case 5:
                result = "A-E";
                break;
            case 6:
                result = "A-F";
                break;
            case 7:
                result = "A-G";
                break;
        }
        return result;
    }

    /**
     * This counts the secondary criteria that are set. A list counts when non-empty and a single
     * value when non-null. A from/to pair counts once when either end is set, so doors 2 to 5 adds
     * one, not two. The list getters are called without a null check, so they are expected to
     * return a list.
     */
    public static String getExtendedSearchCriteriaSelectedText(SearchCriteria criteria) {
        int extendedCriteria = 0;

        if (!criteria.getConstructionTypes().isEmpty()) {
            extendedCriteria++;
        }

        if (!criteria.getRegions().isEmpty()) {
            extendedCriteria++;
        }

        if (criteria.getDriveTrain() != null) {
            extendedCriteria++;
        }

        if (criteria.getTransmission() != null) {
            extendedCriteria++;
        }

        if (criteria.getDoorsFrom() != null || criteria.getDoorsTo() != null) {
            extendedCriteria++;
        }

        if (criteria.getSeatsFrom() != null || criteria.getSeatsTo() != null) {
            extendedCriteria++;
        }

        if (criteria.getConsumptionFrom() != null || criteria.getConsumptionTo() != null) {
            extendedCriteria++;
        }

        if (criteria.getCo2Emission() != null) {
            extendedCriteria++;
        }

        if (criteria.getEnergyLabel() != null) {
            extendedCriteria++;
        }

        if (criteria.getEuroStandard() != null) {
            extendedCriteria++;
        }

        if (criteria.getEnergyLabel() != null) {
            extendedCriteria++;
        }

        if (!criteria.getOutsideColors().isEmpty()) {
            extendedCriteria++;
        }

        // When nothing is set, this returns an empty string rather than a zero-count plural, so
        // the caller can display nothing.
        if (extendedCriteria == 0) {
            return "";
        }

        // The count is passed twice: first to choose the plural form, then as the format argument.
        // A count of 3 selects the plural text with 3 inserted.
        return ContextHelper.getAppContext().getResources().getQuantityString(R.plurals.SearchCriteria_ExtendedSelected,
                extendedCriteria, extendedCriteria);
    }

    /**
     * This returns null for null criteria, or when no part applies (no make and no criterion set).
     * Otherwise the parts come in fixed order: make, price, matriculation year, mileage,
     * performance, the inspected flag, fuel types, construction types, regions, drive train,
     * transmission. The list getters are used with size() directly, so they are expected to return
     * a list.
     */
    public static String getSearchCriteriaSummary(SearchCriteria criteria, String make, String separator) {
        if (criteria == null) {
            return null;
        }
        ArrayList<String> searchInfoParts = new ArrayList<>();
        // make is optional and, when present, always comes first.
        if (make != null) {
            searchInfoParts.add(make);
        }

        String priceFromTo = getPriceFromToText(criteria.getPriceFrom(), criteria.getPriceTo(),
                R.string.SearchCriteria_CHF);
        if (priceFromTo != null) {
            searchInfoParts.add(priceFromTo);
        }

        // Years are shown as plain numbers with no unit and no digit grouping. That is why unitId
        // is null and formatNumber is false here.
        String firstMatriculationYearFromTo = getFromToText(criteria.getFirstMatriculationYearFrom(),
                criteria.getFirstMatriculationYearTo(), null, false);
        if (firstMatriculationYearFromTo != null) {
            searchInfoParts.add(firstMatriculationYearFromTo);
        }

        // Mileage and performance go through number formatting and a unit resource, so both ends
        // of a 10000 to 50000 range are formatted before being joined.
        String mileageFromTo = getFromToText(criteria.getMileageFrom(), criteria.getMileageTo(),
                R.string.SearchCriteria_KM, true);
        if (mileageFromTo != null) {
            searchInfoParts.add(mileageFromTo);
        }

        String performanceFromTo = getFromToText(criteria.getPerformanceFrom(), criteria.getPerformanceTo(),
                R.string.SearchCriteria_PS, true);
        if (performanceFromTo != null) {
            searchInfoParts.add(performanceFromTo);
        }

        // The flag is a nullable Boolean. Checking for null first avoids an unboxing
        // NullPointerException, and a value of false adds nothing.
        if (criteria.getInspectedVehiclesOnly() != null && criteria.getInspectedVehiclesOnly()) {
            searchInfoParts.add(ResourceUtil.getString(R.string.SearchCriteria_InspectedVehiclesOnly));
        }

        // Each multi-valued criterion becomes one part, with its names joined by a comma and
        // space. Regions 27 and 4 give ZH, BE.
        if (criteria.getFuelTypes().size() > 0) {
            ArrayList<String> fuelTypes = new ArrayList<>();
            for (Integer fuelType : criteria.getFuelTypes()) {
                fuelTypes.add(getNameForFuelType(fuelType));
            }
            searchInfoParts.add(TextUtils.join(", ", fuelTypes));
        }

        if (criteria.getConstructionTypes().size() > 0) {
            ArrayList<String> constructionTypes = new ArrayList<>();
            for (Integer constructionType : criteria.getConstructionTypes()) {
                constructionTypes.add(getNameForConstructionType(constructionType));
            }
            searchInfoParts.add(TextUtils.join(", ", constructionTypes));
        }

        if (criteria.getRegions().size() > 0) {
            ArrayList<String> regions = new ArrayList<>();
            for (Integer region : criteria.getRegions()) {
                regions.add(getNameForRegion(region));
            }
            searchInfoParts.add(TextUtils.join(", ", regions));
        }

        if (criteria.getDriveTrain() != null) {
            searchInfoParts.add(getNameForDriveTrain(criteria.getDriveTrain()));
        }

        if (criteria.getTransmission() != null) {
            searchInfoParts.add(getNameForTransmission(criteria.getTransmission()));
        }

        // The list can only be empty here when make is null and no criterion added a part.
        if (searchInfoParts.size() == 0) {
            return null;
        }

        // Parts are joined with the caller's separator, which is separate from the comma used
        // inside list parts.
        return TextUtils.join(separator, searchInfoParts);
    }

    /**
     * Each bound that is present is formatted as a price with the currency text that currencyId
     * names; a null bound is left out. When both bounds are null, concatFinalFromToText returns
     * null.
     */
    public static String getPriceFromToText(Integer from, Integer to, Integer currencyId) {
        String formattedFrom = null;
        if (from != null) {
            formattedFrom = PriceFormatter.format(ResourceUtil.getString(currencyId), from);
        }

        String formattedTo = null;
        if (to != null) {
            formattedTo = PriceFormatter.format(ResourceUtil.getString(currencyId), to);
        }

        return concatFinalFromToText(formattedFrom, formattedTo);
    }

    /**
     * When formatNumber is false, values are printed with toString and unitId is never read, which
     * is why the year call can pass null. When it is true, each value is grouped by FormatHelper
     * and inserted into the unitId resource.
     */
    public static String getFromToText(Integer from, Integer to, Integer unitId, boolean formatNumber) {
        String formattedFrom = null;
        if (from != null) {
            if (formatNumber) {
                formattedFrom = ResourceUtil.getString(unitId, FormatHelper.formatNumberInt(from));
            } else {
                formattedFrom = from.toString();
            }
        }

        String formattedTo = null;
        if (to != null) {
            if (formatNumber) {
                formattedTo = ResourceUtil.getString(unitId, FormatHelper.formatNumberInt(to));
            } else {
                formattedTo = to.toString();
            }
        }

        return concatFinalFromToText(formattedFrom, formattedTo);
    }

    /**
     * This combines two optional formatted bounds. Both present give from - to; only from uses the
     * from-text resource; only to uses the up-to resource; neither gives null. For example, from
     * 5000 with to null yields the from-text containing 5000.
     */
    private static String concatFinalFromToText(String from, String to) {
        String result;
        if (from != null && to != null) {
            // The dash between the two bounds is fixed in code, not taken from a resource.
            result = String.format("%1$s - %2$s", from, to);
        } else if (from != null) {
            result = ResourceUtil.getString(R.string.SearchCriteria_From, from);
        } else if (to != null) {
            result = ResourceUtil.getString(R.string.SearchCriteria_UpTo, to);
        } else {
            result = null;
        }
        return result;
    }
}
