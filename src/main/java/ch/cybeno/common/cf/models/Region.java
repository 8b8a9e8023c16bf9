/*
 * Int codes numbered 1 through 27 in declaration order, one for each short name, with no gaps.
 * Retention is source-only, so reflection cannot see the annotation at run time.
 */
package ch.cybeno.common.cf.models;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Region {
    int AG = 1;
    int AR = 2;
    int AI = 3;
    int BE = 4;
    int BL = 5;
    int BS = 6;
    int LIE = 7;
    int FR = 8;
    int GE = 9;
    int GL = 10;
    int GR = 11;
    int JU = 12;
    int LU = 13;
    int NE = 14;
    int NW = 15;
    int OW = 16;
    int SG = 17;
    int SH = 18;
    int SO = 19;
    int SZ = 20;
    int TG = 21;
    int TI = 22;
    int UR = 23;
    int VD = 24;
    int VS = 25;
    int ZG = 26;
    int ZH = 27;
}
