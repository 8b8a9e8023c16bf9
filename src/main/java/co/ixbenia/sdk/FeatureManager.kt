/*
 * Holds on/off states for each feature flag, read from the application's manifest metadata by
 * loadFlags, which must run before isEnabled gives real answers; until then every flag reads as
 * disabled.
 */
package co.ixbenia.sdk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object FeatureManager {
    private val featureStates = mutableMapOf<FeatureFlag, Boolean>()

    @Throws(PackageManager.NameNotFoundException::class)
    fun loadFlags(context: Context) {
        val packageName = context.packageName
        val pm = context.packageManager
        val applicationInfo: ApplicationInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        val bundle = applicationInfo.metaData
        // Without a metadata bundle, earlier states stay as they were.
        if (bundle != null) {
            for (feature in FeatureFlag.entries) {
                val value = bundle.getBoolean(feature.value, false)
                featureStates[feature] = value
            }
        }
    }

    fun isEnabled(feature: FeatureFlag): Boolean {
        return featureStates[feature] == true
    }
}
