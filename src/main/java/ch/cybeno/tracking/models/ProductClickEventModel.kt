/*
 * Builds a Firebase select_item event for one clicked product, with the list name and screen
 * details as parameters.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Describe product clicked
 */
class ProductClickEventModel(
    private val screenClass: String,
    private val screenName: String,
    private val pageName: String,
    private val listName: String,
    private val item: Map<String, Any?>
) : BaseEventModel() {

    override val eventName = FirebaseAnalytics.Event.SELECT_ITEM
    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName)
            // The list name doubles as the list ID because no separate ID is passed in.
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listName)

            // The single item map becomes a nested Bundle through toBundle and is stored under
            // ITEMS as one Parcelable, not as an array.
            putParcelable(FirebaseAnalytics.Param.ITEMS, item.toBundle())
        }
}
