/*
 * Int codes for emission standards, kept in source only, each value matching the digit in its
 * name.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EuroStandard {

    int EURO1 = 1;
    int EURO2 = 2;
    int EURO3 = 3;
    int EURO4 = 4;
    int EURO5 = 5;
    int EURO6 = 6;
}
