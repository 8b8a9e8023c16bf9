package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Vehicle type codes run from 2 to 6 and are stored comma-separated in SearchCriteria.vehicleType.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VehicleType {

    int USED = 2;
    int NEW = 3;
    int DEMONSTRATION = 4;
    int ACCIDENT = 5;
    int CLASSIC = 6;
}
