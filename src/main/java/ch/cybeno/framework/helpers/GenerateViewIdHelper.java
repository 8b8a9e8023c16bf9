package ch.cybeno.framework.helpers;

import java.util.UUID;

/**
 * Helper class to generate random view ids that can be assigned at runtime.
 */

public class GenerateViewIdHelper {
    public static int get() {
        // Hash of a random UUID; unique with high probability only, and may be negative or zero.
        return UUID.randomUUID().hashCode();
    }
}
