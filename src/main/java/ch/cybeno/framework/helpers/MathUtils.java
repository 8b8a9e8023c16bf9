/*
 * Static numeric helpers: clamp bounds a value to [min, max], and floatEqual uses Float.compare,
 * so NaN equals NaN while 0.0f and -0.0f differ.
 */
package ch.cybeno.framework.helpers;

public class MathUtils {

    public static long clamp(long value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(value, max));
    }

    public static boolean floatEqual(float a, float b) {
        return Float.compare(b, a) == 0;
    }
}
