/*
 * Holds shared constant values for the car finder: relative URL paths, keys named EXTRA_ for
 * passing result items and the selected make, model group and model labels, the result-list
 * position for ads, and the keys under which preferences are stored.
 */
package ch.cybeno.common.cf

object CarFinderConstants {
    // region URLs
    const val URL_ADVERTISE_RELATIVE_PATH = "carfinder/inserieren/default"
    const val URL_CYBENO_RATING_RELATIVE_PATH = "carfinder/autokaufen/cybeno-bewertung"
    // endregion

    // region Favorites
    const val EXTRA_RESULT_ITEM_ADID = "EXTRA_RESULT_ITEM_ADID"
    const val EXTRA_RESULT_ITEM_MODEL = "EXTRA_RESULT_ITEM_MODEL"
    const val EXTRA_RESULT_ITEM_FAVORITE_STATUS = "EXTRA_RESULT_ITEM_FAVORITE_STATUS"
    const val EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED = "EXTRA_RESULT_ITEM_FAVORITE_STATUS_CHANGED"
    const val EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED = "EXTRA_RESULT_ITEM_GALLERY_STATUS_CHANGED"

    const val EXTRA_SELECTED_MAKE_LABEL = "EXTRA_SELECTED_MAKE_LABEL"
    const val EXTRA_SELECTED_MODEL_GROUP_LABEL = "EXTRA_SELECTED_MODEL_GROUP_LABEL"
    const val EXTRA_SELECTED_MODEL_LABEL = "EXTRA_SELECTED_MODEL_LABEL"
    // endregion

    /**
     * Position gives the index position starting from 0 where the ad is supposed to be show in
     * the result list
     */
    const val AD_POSITION_IN_RESULTS = 2

    const val EXTRA_CONTACT_FORM_URL = "EXTRA_CONTACT_FORM_URL"

    // region PreferencesHelper Keys
    const val PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD = "PREFERENCES_TRIGGER_TimeBasedPassedTrigger_THRESHOLD"
    const val PREFERENCES_TRIGGER_SearchTrigger_VALUE = "PREFERENCES_TRIGGER_SearchTrigger_VALUE"
    const val PREFERENCES_SHOW_MOBILE_ADS_IN_RESULT_LIST = "PREFERENCES_SHOW_MOBILE_ADS_IN_RESULT_LIST"
    const val PREFERENCES_SHOW_MOBILE_ADS_IN_DETAILS = "PREFERENCES_SHOW_MOBILE_ADS_IN_DETAILS"
    const val PREFERENCES_FAKE_DETAIL_INFORMATION = "PREFERENCES_FAKE_DETAIL_INFORMATION"
    // endregion
}
