/*
 * Lists feature flags, each tied to a key in the application's manifest metadata.
 */
package co.ixbenia.sdk

enum class FeatureFlag(val value: String) {
    ADVANCED_SIGNALS_COLLECTION("co.ixbenia.sdk.advanced_signals_collection")
}
