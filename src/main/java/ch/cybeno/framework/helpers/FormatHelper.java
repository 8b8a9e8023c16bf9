/*
 * Converts values into display and query strings. Floors become string resources, and street, zip
 * and city become one address line. Doubles become truncated, floored or fixed-digit text, and
 * ints become locale-grouped text. The locale-aware methods take their Locale from LocaleHelper.
 * All methods are static and keep no state, and most return "" for null.
 */
package ch.cybeno.framework.helpers;

import android.text.TextUtils;

import ch.cybeno.framework.R;

import com.google.common.base.CharMatcher;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class FormatHelper {

    /**
     * Null gives "". Zero gives the floor_basement string. Below zero gives floor_underground
     * filled with the absolute value, so -2 fills in 2. 31 and up gives floor_over_30, and 1 to 30
     * gives floor_number.
     */
    public static String getFloorFormatted (Integer floor){
        if (floor == null){
            return "";
        }else if (floor == 0){
            return ContextHelper.getAppContext().getString(R.string.floor_basement);
        }else if (floor < 0){
            return String.format(ContextHelper.getAppContext().getString(R.string.floor_underground), Math.abs(floor));
        }else if (floor >= 31){
            return ContextHelper.getAppContext().getString(R.string.floor_over_30);
        }else{
            return String.format(ContextHelper.getAppContext().getString(R.string.floor_number), Math.abs(floor));
        }
    }

    // "<<Street>> <<Zip>> <<City>>"
    public static String getAddressForQuery(String street, String zip, String city) {
        return getAddressForQueryWithSeparator(street, zip, city, null);
    }
    /**
     * A space follows the separator unless the separator is the system line separator. The zip
     * always gets a trailing space, which the final trim removes when no city follows. With ",",
     * ("Street 1", "1000", "Town") gives "Street 1, 1000 Town" and ("Street 1", "", "Town") gives
     * "Street 1, Town".
     */
    public static String getAddressForQueryWithSeparator(String street, String zip, String city,String separator) {
        String result = "";
        if (zip == null) {
            zip = "";
        }
        if (separator == null) {
            separator = "";
        }
        if (!TextUtils.isEmpty(street)){
            result += street;
        }
        if (!TextUtils.isEmpty(zip)){
            if (!TextUtils.isEmpty(result)){
                result += separator;
                if(!separator.equals(System.getProperty("line.separator"))) {
                    result += " ";
                }
            }
            result += zip + " ";
        }
        if (!TextUtils.isEmpty(city)){
            // The city gets a separator only when a street was written and no zip was; after a
            // zip, the zip's trailing space already separates them.
            if (!TextUtils.isEmpty(street) && TextUtils.isEmpty(zip)){
                result += separator;
                if(!separator.equals(System.getProperty("line.separator"))) {
                    result += " ";
                }
            }
            result += city;
        }
        return result.trim();
    }

    /**
     * Truncates toward zero at five fraction digits, so 1.2345678 gives 1.23456 and -1.999999
     * gives -1.99999. Null gives 0.0.
     */
    public static double formatNumber(Double unformattedNumber) {
        String formattedNumber = formatNumberToString(unformattedNumber);
        if (TextUtils.isEmpty(formattedNumber)) {
            return 0.0;
        }
        return Double.parseDouble(formattedNumber);
    }

    private static String formatNumberToString(Double numberToFormat) {
        if (numberToFormat == null)
            return "";

        // Default DecimalFormat uses the device locale, so commas are replaced with dots before
        // parsing. Grouping is off, so the decimal mark is the only separator.
        DecimalFormat numberFormat = new DecimalFormat();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(5);
        numberFormat.setRoundingMode(RoundingMode.DOWN);

        return numberFormat.format(numberToFormat).replace(",", ".");

    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex then
     * drops every non-ASCII char, so "é" becomes "e".
     */
    public static String stripAccentAndDiacritics(String address){
        if (TextUtils.isEmpty(address))
            return "";
        return Normalizer.normalize(address, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    public static String roundDoubleDown(Double round){
        if(round == null){
            return "";
        }
        // Math.floor rounds toward negative infinity, so 2.9 gives "2" and -1.5 gives "-2".
        return String.valueOf((int)Math.floor(round));
    }

    public static String getAddressForQueryWithComma(String street, String zip, String city) {
        return getAddressForQueryWithSeparator(street, zip, city, ",");
    }

    public static String getAddressForQueryWithNewLine(String street, String zip, String city) {
        return getAddressForQueryWithSeparator(street, zip, city, System.getProperty("line.separator"));
    }

    public static String formatNumberInt(Integer number) {
        if(number == null) {
            return "";
        } else {
            return NumberFormat.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext())).format(number);
        }
    }

    public static String formatNumberDouble(Double number) {
        if(number == null) {
            return "";
        } else {
            return NumberFormat.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext())).format(number);
        }
    }

    public static Integer parseToInt(String number) {
        NumberFormat format = NumberFormat.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        try {
            // parse reads the longest leading number and ignores the rest, so "12abc" gives 12.
            // Text with no leading number throws ParseException, which returns null.
            Number stringTransformedToNumber = format.parse(number);
            return stringTransformedToNumber.intValue();
        } catch (ParseException e) {
            return null;
        }
    }

    public static String digitsLocalizeWithInt(String text) {
        if(TextUtils.isEmpty(text)) {
            return "";
        }
        // All digits in the text are gathered into one number, so "3 1/2" yields "31". Digits
        // beyond the int range leave the text unchanged.
        String stringDigits = CharMatcher.digit().retainFrom(text);
        if(!TextUtils.isEmpty(stringDigits)) {
            Integer intDigitConverted;
            try {
                intDigitConverted = Integer.valueOf(Integer.valueOf(stringDigits));
            } catch (NumberFormatException e) {
                return text;
            }
            String stringDigitsConverted = FormatHelper.formatNumberInt(intDigitConverted);
            // replace only matches digits that stood together. "Room 1234" gets 1234 in the
            // current locale's grouping, while digits split by other characters leave the text
            // unchanged.
            return text.replace(stringDigits, stringDigitsConverted);
        }
        return text;
    }
    public static String formatDouble(Double numberToBeFormated, int fractioninDigits) {
        if (numberToBeFormated == null)
            return "";
        // The pattern allows one fraction digit, and a larger minimum raises that cap. So 1.5 with
        // 2 gives "1.50", and 1.25 with 0 gives "1.2" by half-even rounding.
        DecimalFormat df = new DecimalFormat("0.#");
        df.setMinimumFractionDigits(fractioninDigits);
        return df.format(numberToBeFormated);
    }

    /**
     * Skips empty entries and puts the separator only between the rest, so ["a", "", "b"] with ","
     * gives "a,b". A null entry throws NullPointerException.
     */
    public static String arrayToString(List<String> params, String seperator){
        List<String> removedEmptyParams = new ArrayList<String>();

        for (int i = 0; i < params.size(); i++){
            if (!params.get(i).isEmpty()){
                removedEmptyParams.add(params.get(i));
            }
        }

        String result = "";

        for(int i = 0;i < removedEmptyParams.size();i++) {

            if(i == removedEmptyParams.size() -1)
                result += removedEmptyParams.get(i);
            else {
                result += (removedEmptyParams.get(i) + seperator);
            }
        }
        return result;
    }
}
