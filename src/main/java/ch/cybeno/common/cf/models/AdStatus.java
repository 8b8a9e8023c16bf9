/*
 * Int codes for ad status, kept in source only; the values skip numbers and include negatives.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdStatus {

    int BLACKLISTED = -3;
    int DELETED = -1;
    int NEW = 0;
    int ACTIVE = 1;
    int DUPLICATE = 2;
    int HIDDEN = 3;
}
