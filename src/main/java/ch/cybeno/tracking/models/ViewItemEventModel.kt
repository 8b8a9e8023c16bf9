/*
 * Builds a Firebase view_item event for one product. It holds screen details, a currency, a value
 * and the item as a nested Bundle.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Describe an item viewed
 */
class ViewItemEventModel(
    private val screenClass: String,
    private val screenName: String,
    private val pageName: String,
    private val item: Map<String, Any?>
) : BaseEventModel() {

    override val eventName = FirebaseAnalytics.Event.VIEW_ITEM
    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)
            // Currency is always CHF and value is a fixed 4.0, whatever the item map holds.
            putString(FirebaseAnalytics.Param.CURRENCY, TrackingConstants.DEFAULT_CURRENCY)
            putDouble(FirebaseAnalytics.Param.VALUE, 4.0)

            // toBundle comes from BaseEventModel. A map value that bundleOf cannot store makes it
            // throw.
            putParcelable(FirebaseAnalytics.Param.ITEMS, item.toBundle())
        }
}
