/*
 * Int codes for construction types, kept in source only; the values have gaps and are not declared
 * in ascending order.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConstructionType {

    int CONVERTIBLE = 2;
    int STATION_WAGON = 3;
    int LIMOUSINE = 4;
    int COUPE = 5;
    int SUV = 6;
    int MINIVAN = 7;
    int COMMERCIAL = 10;
    int PICKUP = 9;
    int CARAVAN = 14;
}
