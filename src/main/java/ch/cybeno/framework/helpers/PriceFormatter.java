/*
 * Turns price numbers into display text using the current locale from LocaleHelper and localized
 * string resources. format(int) only groups digits, and getType maps a numeric price-type code to
 * a label. getFullFormat joins the currency code, the grouped amount and an optional " / label".
 * format(String, Integer) instead uses a currency number format without decimals and separates the
 * currency from the amount with a space.
 */
package ch.cybeno.framework.helpers;

import android.text.TextUtils;

import ch.cybeno.framework.R;

import java.text.NumberFormat;
import java.util.Currency;

public class PriceFormatter {

    //method to format from Integer to String
    public static String format(int price) {

        // A plain number format is used, so the result has locale grouping but no currency sign.
        NumberFormat priceFormat = NumberFormat.getInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        return priceFormat.format(price);
    }

    //method to get the TypeString
    public static String getType(int type) {
        String typeText = "";
        // Only codes 2 to 7 have labels; any other code, including 0 and 1, yields "".
        switch (type) {
            case 2:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.SellM2);
                break;
            case 3:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.Yearly);
                break;
            case 4:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.M2Yearly);
                break;
            case 5:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.Monthly);
                break;
            case 6:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.Weekly);
                break;
            case 7:
                typeText = ContextHelper.getAppContext().getResources().getString(R.string.Daily);
                break;
        }
        return typeText;
    }

    //method to generate the Text with Currency Type Price
    public static String getFullFormat(String currencyType, Integer price, Integer priceType) {

        String fullTypeText = "";
        String priceTypeText;

        // An empty currency or a null price returns "" before any formatting happens.
        if (TextUtils.isEmpty(currencyType) || price == null) {
            return "";
        }

        if (priceType != null) {
            priceTypeText = PriceFormatter.getType(priceType);
            // Example: "CHF", 1200, 5 gives "CHF " plus the grouped 1200, then " / " and the
            // Monthly label; with type 1 the suffix is left off.
            if (!TextUtils.isEmpty(priceTypeText)) {
                fullTypeText = " / " + priceTypeText;
            }
        }

        return currencyType + " " + PriceFormatter.format(price) + fullTypeText;
    }

    public static String format(String currencyType, Integer price) {
        if(TextUtils.isEmpty(currencyType) || price == null) {
            return "";
        }

        NumberFormat priceFormat = NumberFormat.getCurrencyInstance(LocaleHelper.getInstance().getCurrentLocale(ContextHelper.getAppContext()));
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency.
        priceFormat.setCurrency(Currency.getInstance(currencyType));
        priceFormat.setMaximumFractionDigits(0);
        String result = priceFormat.format(price);
        // Insert whitespace between currencyType and price value (to have the option to break the line in between them).
        return result.indexOf(currencyType) == 0 ?
                result.replace(currencyType, currencyType + " ") :
                result.replace(currencyType, " " + currencyType);
    }





}
