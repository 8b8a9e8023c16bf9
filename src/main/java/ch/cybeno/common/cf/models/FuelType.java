/*
 * Int codes for fuel types, kept in source only; the values skip numbers and are declared out of
 * ascending order.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FuelType {

    int PETROL = 2;
    int DIESEL = 3;
    int ELECTRIC = 4;
    int GAS_NATURAL_AND_PETROL = 5;
    int BIOETHANOL = 8;
    int GAS = 7;
    int HYBRID_PETROL = 10;
    int HYBRID_DIESEL = 11;
    int HYBRID = 12;
    int GAS_LIQUID_AND_PETROL = 9;
    int HYDROGEN = 13;
}
