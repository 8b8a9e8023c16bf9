/*
 * Builds a Firebase view_item_list event for products shown in a list, with one nested Bundle per
 * product.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Describe a list of product viewed
 */
class ProductImpressionEventModel(
    private val screenClass: String,
    private val screenName: String,
    private val pageName: String,
    private val listName: String,
    private val items: List<Map<String, Any?>>
) : BaseEventModel() {

    override val eventName = FirebaseAnalytics.Event.VIEW_ITEM_LIST
    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName)
            // The list name doubles as the list ID because no separate ID is passed in.
            putString(FirebaseAnalytics.Param.ITEM_LIST_ID, listName)

            // Each item map becomes its own Bundle. For example, two maps give a two-element
            // Parcelable array, and an empty list gives an empty array.
            val itemList = items.map { it.toBundle() }.toTypedArray()
            putParcelableArray(FirebaseAnalytics.Param.ITEMS, itemList)
        }
}
