/*
 * Declares seven distinct integer request codes, numbered consecutively from 1000, shared as
 * constants across the app.
 */
package ch.cybeno.carfinder.shared.helper

object ActivityRequestCodes {
    const val SELECT_PREVIOUS_SEARCH = 1000
    const val LAST_IMAGE_SHOWN = 1001
    const val SELECT_MAKE_LABEL = 1002
    const val SELECT_MODEL_GROUP_LABEL = 1003
    const val SELECT_MODEL_LABEL = 1004
    const val CHANGE_DEVELOPER_SETTINGS = 1005
    const val SHOW_DETAIL_VIEW = 1006
}
