package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Transmission codes are 2 and 3; SearchCriteria holds them in an Integer field.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Transmission {

    int MANUAL = 2;
    int AUTOMATIC = 3;
}
