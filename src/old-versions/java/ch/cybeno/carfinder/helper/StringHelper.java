/*
 * Turns numeric search filter IDs and a SearchCriteria object into display text. The getNameFor
 * methods map IDs to resource strings or short codes. getSearchCriteriaSummary walks the criteria
 * in a fixed order and calls them together with the range helpers. getPriceFromToText and
 * getFromToText format each bound before concatFinalFromToText picks the range, From or UpTo
 * wording. Resource lookups go through ResourceUtil, and plurals go through the resources of
 * ContextHelper.getAppContext().
 */
package ch.cybeno.carfinder.helper;

import android.content.res.Resources;
import android.text.TextUtils;

import ch.cybeno.carfinder.R;
import ch.cybeno.common.cf.models.SearchCriteria;
import ch.cybeno.framework.helpers.ContextHelper;
import ch.cybeno.framework.helpers.FormatHelper;
import ch.cybeno.framework.helpers.PriceFormatter;
import ch.cybeno.framework.helpers.ResourceUtil;

import java.util.ArrayList;

/**
 * Helper for string transformations.
 */
public class StringHelper {

    /**
     * Converts the given fuelType ID to a string.
     *
     * @param fuelType The fuel type ID
     */
    public static String getNameForFuelType(int fuelType) {
        // Only the IDs listed below have a name; any other value, including 1 and 6, yields null,
        // which callers must be ready to handle.
        switch (fuelType) {
            case 2:
                return ResourceUtil.getString(R.string.FuelType_Petrol);
            case 3:
                return ResourceUtil.getString(R.string.FuelType_Diesel);
            case 4:
                return ResourceUtil.getString(R.string.FuelType_Electric);
            case 5:
                return ResourceUtil.getString(R.string.FuelType_NaturalGas);
            case 7:
                return ResourceUtil.getString(R.string.FuelType_Gas);
            case 8:
                return ResourceUtil.getString(R.string.FuelType_Bioethanol);
            case 9:
                return ResourceUtil.getString(R.string.FuelType_LiquidGas);
            case 10:
                return ResourceUtil.getString(R.string.FuelType_HybridPetrol);
            case 11:
                return ResourceUtil.getString(R.string.FuelType_HybridDiesel);
            case 12:
                return ResourceUtil.getString(R.string.FuelType_Hybrid);
            case 13:
                return ResourceUtil.getString(R.string.FuelType_Hydrogen);
            default:
                return null;
        }
    }

    /**
     * Converts the given constructionType ID to a string.
     *
     * @param constructionType The construction type ID
     */
    public static String getNameForConstructionType(int constructionType) {
        // IDs 2 to 7, 9, 10 and 14 are named; gaps such as 8 and 11 to 13, and any value outside
        // the listed cases, return null.
        switch (constructionType) {
            case 2:
                return ResourceUtil.getString(R.string.ConstructionType_Convertible);
            case 3:
                return ResourceUtil.getString(R.string.ConstructionType_StationWagon);
            case 4:
                return ResourceUtil.getString(R.string.ConstructionType_Limousine);
            case 5:
                return ResourceUtil.getString(R.string.ConstructionType_Coupe);
            case 6:
                return ResourceUtil.getString(R.string.ConstructionType_Suv);
            case 7:
                return ResourceUtil.getString(R.string.ConstructionType_Minivan);
            case 9:
                return ResourceUtil.getString(R.string.ConstructionType_Pickup);
            case 10:
                return ResourceUtil.getString(R.string.ConstructionType_Commercial);
            case 14:
                return ResourceUtil.getString(R.string.ConstructionType_Caravan);
            default:
                return null;
        }
    }

    /**
     * Converts the given driveTrain ID to a string.
     *
     * @param driveTrain The drive train ID
     */
    public static String getNameForDriveTrain(int driveTrain) {
        // Only IDs 2, 3 and 4 have names; any other ID returns null.
        switch (driveTrain) {
            case 2:
                return ResourceUtil.getString(R.string.DriveTrain_AllWheelDrive);
            case 3:
                return ResourceUtil.getString(R.string.DriveTrain_RearWheelDrive);
            case 4:
                return ResourceUtil.getString(R.string.DriveTrain_FrontWheelDrive);
            default:
                return null;
        }
    }

    /**
     * Converts the given transmission ID to a string.
     *
     * @param transmission The transmission ID
     */
    public static String getNameForTransmission(int transmission) {
        // Only 2 and 3 are known; everything else returns null.
        switch (transmission) {
            case 2:
                return ResourceUtil.getString(R.string.Transmission_Manual);
            case 3:
                return ResourceUtil.getString(R.string.Transmission_Automatic);
            default:
                return null;
        }
    }

    /**
     * Returns the text which indicates how much extended filter are selected in the current search criteria
     *
     * @return The text with in-line formatted filter number
     */
    public static String getExtendedSearchCriteriaSelectedText(SearchCriteria searchCriteria) {
        // Counts how many of four extended filters are active: construction types, regions, drive
        // train and transmission. Each adds one point no matter how many entries its list holds,
        // and fuel types and the range filters are not counted.
        int selectedExtendedFiltersCount = 0;
        // Both lists are dereferenced with size(), so the criteria are expected to return non-null
        // lists here.
        if (searchCriteria.getConstructionTypes().size() > 0) {
            selectedExtendedFiltersCount++;
        }

        if (searchCriteria.getRegions().size() > 0) {
            selectedExtendedFiltersCount++;
        }

        if (searchCriteria.getDriveTrain() != null) {
            selectedExtendedFiltersCount++;
        }

        if (searchCriteria.getTransmission() != null) {
            selectedExtendedFiltersCount++;
        }

        // With nothing selected an empty string is returned rather than a pluralized text, so a
        // zero count never reaches the plurals resource.
        if (selectedExtendedFiltersCount == 0) {
            return "";
        }

        Resources res = ContextHelper.getAppContext().getResources();
        // The count is passed twice, once to pick the plural form and once as the format argument.
        // For example, three construction types plus a set transmission give a count of 2.
        return res.getQuantityString(R.plurals.SearchCriteria_ExtendedSelected, selectedExtendedFiltersCount,
                selectedExtendedFiltersCount);
    }

    /**
     * Returns the search criteria summary
     *
     * @param title Use this text as title
     * @return The generated summary text
     */
    public static String getSearchCriteriaSummary(SearchCriteria searchCriteria, String title, String separatorText) {
        // Null criteria give null immediately, the same result as criteria with no active filters
        // and no title.
        if (searchCriteria == null) {
            return null;
        }

        // Parts are collected and joined in a fixed order: title, price, first matriculation year,
        // mileage, performance, inspected flag, fuel, construction, regions, drive train and
        // transmission.
        ArrayList<String> summaryParts = new ArrayList<>();
        if (title != null) {
            summaryParts.add(title);
        }

        String priceFromToText = getPriceFromToText(searchCriteria.getPriceFrom(), searchCriteria.getPriceTo(), R.string.SearchCriteria_CHF);
        if (priceFromToText != null) {
            summaryParts.add(priceFromToText);
        }

        // Years use no unit and formatNumberValue false, so they appear as plain toString values;
        // for example, 2010 and 2015 become "2010 - 2015".
        String yearFromToText = getFromToText(searchCriteria.getFirstMatriculationYearFrom(), searchCriteria.getFirstMatriculationYearTo(), null, false);
        if (yearFromToText != null) {
            summaryParts.add(yearFromToText);
        }

        // Mileage and performance are number-formatted and inserted into their unit strings before
        // the range wording is applied.
        String mileageFromToText = getFromToText(searchCriteria.getMilageFrom(), searchCriteria.getMilageTo(), R.string.SearchCriteria_KM, true);
        if (mileageFromToText != null) {
            summaryParts.add(mileageFromToText);
        }

        String performanceFromToText = getFromToText(searchCriteria.getPerformanceFrom(), searchCriteria.getPerformanceTo(), R.string.SearchCriteria_PS, true);
        if (performanceFromToText != null) {
            summaryParts.add(performanceFromToText);
        }

        // InspectedVehiclesOnly
        if (searchCriteria.getInspectedVehiclesOnly() != null && searchCriteria.getInspectedVehiclesOnly()) {
            // The Boolean is checked for null before unboxing, so an unset flag is treated like
            // false and adds nothing.
            summaryParts.add(ResourceUtil.getString(R.string.SearchCriteria_InspectedVehiclesOnly));
        }

        // Fuel types
        if (searchCriteria.getFuelTypes().size() > 0) {
            ArrayList<String> fuelNames = new ArrayList<>();
            // Each ID is mapped through getNameForFuelType and the names are joined with a comma
            // and space into one part, so several fuel types count as a single entry in the
            // summary.
            for (Integer fuelType : searchCriteria.getFuelTypes()) {
                fuelNames.add(StringHelper.getNameForFuelType(fuelType));
            }

            summaryParts.add(TextUtils.join(", ", fuelNames));
        }

        // Construction types
        if (searchCriteria.getConstructionTypes().size() > 0) {
            ArrayList<String> constructionTypeNames = new ArrayList<>();
            for (Integer constructionType : searchCriteria.getConstructionTypes()) {
                constructionTypeNames.add(StringHelper.getNameForConstructionType(constructionType));
            }

            summaryParts.add(TextUtils.join(", ", constructionTypeNames));
        }

        // Regions
        if (searchCriteria.getRegions().size() > 0) {
            ArrayList<String> regionNames = new ArrayList<>();
            // Regions use the short codes from getNameForRegion, joined the same way as fuel and
            // construction names.
            for (Integer region : searchCriteria.getRegions()) {
                regionNames.add(StringHelper.getNameForRegion(region));
            }

            summaryParts.add(TextUtils.join(", ", regionNames));
        }

        if (searchCriteria.getDriveTrain() != null) {
            summaryParts.add(StringHelper.getNameForDriveTrain(searchCriteria.getDriveTrain()));
        }

        if (searchCriteria.getTransmission() != null) {
            summaryParts.add(StringHelper.getNameForTransmission(searchCriteria.getTransmission()));

        }

        // This only happens when title is null and no filter produced text, because a non-null
        // title always yields at least one part.
        if (summaryParts.size() == 0) {
            return null;
        }

        // separatorText goes only between parts, never before the first or after the last.
        return TextUtils.join(separatorText, summaryParts);
    }

    /**
     * Returns the localized, From, UpTo or From--Max text
     *
     * @param priceFrom       From price
     * @param priceTo         To price
     * @param unitStringResId The unit text
     * @return The localized string, or null if no price was given
     */
    public static String getPriceFromToText(Integer priceFrom, Integer priceTo, Integer unitStringResId) {
        // Each bound is formatted on its own with the unit text resolved from unitStringResId, and
        // the unit is only looked up when that bound is present. A null bound stays null so
        // concatFinalFromToText can choose the wording.
        String priceFromString = null;
        String priceToString = null;

        if (priceFrom != null) {
            priceFromString = PriceFormatter.format(ResourceUtil.getString(unitStringResId), priceFrom);
        }

        if (priceTo != null) {
            priceToString = PriceFormatter.format(ResourceUtil.getString(unitStringResId), priceTo);
        }

        return concatFinalFromToText(priceFromString, priceToString);
    }

    /**
     * Returns the localized, From, UpTo or From--Max text
     *
     * @param valueFrom         From value
     * @param valueTo           To value
     * @param unitStringResId   The unit text
     * @param formatNumberValue TRUE if the value should be formatted, FALSE otherwise
     * @return The localized string, or null if no value was given
     */
    public static String getFromToText(Integer valueFrom, Integer valueTo, Integer unitStringResId, boolean formatNumberValue) {
        String valueFromString = null;
        String valueToString = null;

        if (valueFrom != null) {
            // With formatNumberValue true, the unit resource is used as a format string that
            // receives the formatted number. With false, the unit is ignored and the raw integer's
            // toString is used.
            valueFromString = formatNumberValue ? ResourceUtil.getString(unitStringResId, FormatHelper.formatNumberInt(valueFrom)) : valueFrom.toString();
        }

        if (valueTo != null) {
            valueToString = formatNumberValue ? ResourceUtil.getString(unitStringResId, FormatHelper.formatNumberInt(valueTo)) : valueTo.toString();
        }

        return concatFinalFromToText(valueFromString, valueToString);
    }

    /**
     * Picks the wording from which bounds are present: both give "from - to", only a lower bound
     * fills the From resource, only an upper bound fills the UpTo resource, and neither gives
     * null, which the summary uses to skip the part.
     */
    private static String concatFinalFromToText(String from, String to) {
        if (from != null && to != null) {
            return String.format("%1$s - %2$s", from, to);
        } else if (from != null) {
            return ResourceUtil.getString(R.string.SearchCriteria_From, from);
        } else if (to != null) {
            return ResourceUtil.getString(R.string.SearchCriteria_UpTo, to);
        } else {
            return null;
        }
    }

    /**
     * Maps region IDs 1 to 27 to fixed short codes that are not looked up as resources; 0,
     * negatives and IDs above 27 return null.
     */
    public static String getNameForRegion(int regionId) {
        switch (regionId) {
            case 1:
                return "AG";
            case 2:
                return "AR";
            case 3:
                return "AI";
            case 4:
                return "BE";
            case 5:
                return "BL";
            case 6:
                return "BS";
            case 7:
                return "LIE";
            case 8:
                return "FR";
            case 9:
                return "GE";
            case 10:
                return "GL";
            case 11:
                return "GR";
            case 12:
                return "JU";
            case 13:
                return "LU";
            case 14:
                return "NE";
            case 15:
                return "NW";
            case 16:
                return "OW";
            case 17:
                return "SG";
            case 18:
                return "SH";
            case 19:
                return "SO";
            case 20:
                return "SZ";
            case 21:
                return "TG";
            case 22:
                return "TI";
            case 23:
                return "UR";
            case 24:
                return "VD";
            case 25:
                return "VS";
            case 26:
                return "ZG";
            case 27:
                return "ZH";
            default:
                return null;
        }
    }
}
