/*
 * Int codes for outside colors, kept in source only; the values are sparse, running from 1 to 24
 * with many gaps.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OutsideColor {

    int OTHER = 1;
    int BLACK = 2;
    int WHITE = 3;
    int BLUE = 5;
    int GREEN = 8;
    int GRAY = 11;
    int SILVER = 15;
    int RED = 16;
    int BROWN = 24;

}
