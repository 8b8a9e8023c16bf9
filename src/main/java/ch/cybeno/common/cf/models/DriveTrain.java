/*
 * Int codes for drive trains, kept in source only, numbered 2 through 4.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DriveTrain {

    int ALL_WHEEL_DRIVE = 2;
    int REAR_WHEEL_DRIVE = 3;
    int FRONT_WHEEL_DRIVE = 4;
}
