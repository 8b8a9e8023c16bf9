/*
 * Small string helpers for emptiness checks, length-capped truncation with an optional suffix, and
 * conversion between comma-separated text and lists of integers.
 */
package ch.cybeno.framework.helpers;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class TextHelper {

    public static boolean isNullOrEmpty(String text) {
        // TextUtils.isEmpty is also true for null, so this is the exact negation of isNotEmpty.
        return text == null || TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String truncate(@NonNull final String text,
                                  int maxCharacters, @Nullable String suffix) {
        String truncated = text;
        // Example: "Hello World" with 8 and "..." keeps 5 characters, giving "Hello..."; with no
        // suffix it gives "Hello Wo".
        if (text.length() > maxCharacters) {
            if (suffix == null) {
                truncated = text.substring(0, maxCharacters);
            } else {
                int truncatedLength = maxCharacters - suffix.length();
                truncated = text.substring(0, truncatedLength) + suffix;
            }
        }
        return truncated;
    }

    public static ArrayList<Integer> getIntegerArrayListFromCommaSeparatedString(String input) {

        final ArrayList<Integer> result = new ArrayList<>();

        if (!TextUtils.isEmpty(input)) {
            final String[] splitSeparated = TextUtils.split(input, ",");
            for (final String splitComponent : splitSeparated) {
                try {
                    // parseInt does not trim, so "1, 2,x" yields [1]: " 2" and "x" are both
                    // skipped.
                    final int value = Integer.parseInt(splitComponent);
                    result.add(value);
                } catch (NumberFormatException e) {
                    // entries that are not integers are skipped
                }
            }
        }

        return result;
    }

    public static String joinIntegerArrayListToCommaSeparatedStringOrNull(@Nullable final ArrayList<Integer> input) {

        String result = null;

        // A null or empty list gives null rather than ""; [1,2,3] gives "1,2,3".
        if (input != null && input.size() > 0) {
            result = TextUtils.join(",", input);
        }

        if (TextUtils.isEmpty(result)) {
            result = null;
        }

        return result;
    }
}
