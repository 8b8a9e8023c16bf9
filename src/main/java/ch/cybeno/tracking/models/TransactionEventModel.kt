/*
 * Builds a Firebase purchase event for one transaction. It carries the transaction ID, a currency,
 * a value and a single item Bundle.
 */
package ch.cybeno.tracking.models

import android.os.Bundle
import ch.cybeno.tracking.TrackingConstants
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Describe a complete transaction in terms of shopping
 */
class TransactionEventModel(private val screenClass: String,
                            private val screenName: String,
                            private val pageName: String,
                            /* Transaction ID */
                            private val transactionId: String,
                            private val item: Map<String, Any?>) : BaseEventModel() {

    override val eventName = FirebaseAnalytics.Event.PURCHASE
    override val toFirebaseParameters: Bundle
        get() = Bundle().apply {
            putString("screen_class", screenClass)
            putString("screen_name", screenName)
            putString(TrackingConstants.PAGE_VIEW_KEY, pageName)
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            // Currency is always CHF, whatever the item map holds.
            putString(FirebaseAnalytics.Param.CURRENCY, TrackingConstants.DEFAULT_CURRENCY)
            // The value parameter is the fixed 4.0 for every purchase and does not depend on the
            // item map.
            putDouble(FirebaseAnalytics.Param.VALUE, 4.0)

            // The single item map becomes one nested Bundle stored under ITEMS as a Parcelable,
            // not as an array.
            putParcelable(FirebaseAnalytics.Param.ITEMS, item.toBundle())
        }
}
