/*
 * Integer constants, mostly min/max pairs for price, mileage, performance, consumption and seats;
 * year has only a lower bound, and ID_NOT_AVAILABLE is -1.
 */
package ch.cybeno.common.cf.storage.models

object EntityConstants {
    const val ID_NOT_AVAILABLE = -1

    const val PRICE_MIN = 0
    const val PRICE_MAX = 9999999

    const val YEAR_MIN = 1925

    const val MILEAGE_MIN = 0
    const val MILEAGE_MAX = 999999

    const val PERFORMANCE_MIN = 0
    const val PERFORMANCE_MAX = 9999

    const val CONSUMPTION_MIN = 3
    const val CONSUMPTION_MAX = 25

    const val SEATS_MIN = 2
    const val SEATS_MAX = 12
}
