/*
 * Pairs each sort order with an integer code and turns a code back into its constant.
 */
package ch.cybeno.common.cf.models

enum class SortOrder(val value: Int) {
    DATE_OF_ISSUE(3),
    PRICE_DESC(9),
    PRICE(2),
    FIRST_MATRICULATION(4),
    FIRST_MATRICULATION_ASC(10),
    MILEAGE(5),
    MILEAGE_DESC(11),
    PRICE_RATING(1);

    companion object {

        @JvmStatic
        fun fromInt(value: Int): SortOrder {
            for (element in values()) {
                if (element.value == value) {
                    return element
                }
            }
            // Codes that match no constant, such as 6 or 0, yield DATE_OF_ISSUE.
            return DATE_OF_ISSUE
        }
    }
}
