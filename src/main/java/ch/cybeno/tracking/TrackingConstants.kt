/*
 * Shared strings for the tracking models: custom event names, Bundle parameter keys, fallback
 * values and action labels.
 */
package ch.cybeno.tracking

object TrackingConstants {
    /* web events */
    const val WEB_INTERFACE_NAME = "AnalyticsWebInterface"

    /* events */
    const val ELEMENT_VIEW_EVENT = "element_view"
    const val FUNNEL_ACTION_EVENT = "funnel_action"
    const val FILTER_CHANGE_EVENT = "filter_change"

    /* keys */
    const val PAGE_VIEW_KEY = "pv_name"
    const val ACTION_KEY = "action"
    const val ELEMENT_KEY = "element"

    /* default values */
    const val UNDEFINED_VALUE = "--"
    /**
     * Currency written into the view-item and purchase parameter bundles.
     */
    const val DEFAULT_CURRENCY = "CHF"

    /* action */
    const val VIEW = "view"
    const val CLICK = "click"
    const val CHANGE_ORDER = "change order"
}
