/*
 * Sends app analytics to Firebase Analytics. setDefaultEventParameters stores the user ID, a
 * login-status user property and a bundle of parameters that Firebase attaches to later logged
 * events. sendEvent logs one event model under its name with the Bundle it builds. Defaults should
 * be set before events are sent so that those events carry them.
 */
package ch.cybeno.tracking

import androidx.core.os.bundleOf
import ch.cybeno.tracking.models.BaseEventModel
import ch.cybeno.tracking.models.DefaultTrackingInformation
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

class CybenoTrackingManager : TrackingManager {

    private val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    override fun setDefaultEventParameters(defaultTrackingInformation: DefaultTrackingInformation) {
        // Set user Id
        firebaseAnalytics.setUserId(defaultTrackingInformation.userID)

        firebaseAnalytics.setUserProperty(
            "user_login_status", defaultTrackingInformation.loginStatus
        )

        // A null user ID is sent as the "--" marker for user_account_id, while setUserId above
        // receives the null itself.
        firebaseAnalytics.setDefaultEventParameters(bundleOf("application" to defaultTrackingInformation.application,
            "pv_environment" to "app",
            "breakpoint" to "native",
            "cookie_gid" to defaultTrackingInformation.cookieGID,
            "user_account_id" to (defaultTrackingInformation.userID ?: TrackingConstants.UNDEFINED_VALUE),
            "website_language" to defaultTrackingInformation.language,
            "login_status" to defaultTrackingInformation.loginStatus))
    }

    override fun sendEvent(eventModel: BaseEventModel) {
        firebaseAnalytics.logEvent(eventModel.eventName, eventModel.toFirebaseParameters)
    }
}
