/*
 * Bridges JavaScript in a WebView to Firebase Analytics through a single instance fetched when the
 * bridge is built. logEvent turns a JSON parameter string into a Bundle via bundleFromJson, which
 * recurses into nested objects and arrays of objects. setUserProperty forwards its arguments
 * unchanged.
 */
package ch.cybeno.tracking.web

import android.os.Bundle
import android.webkit.JavascriptInterface

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import org.json.JSONArray
import org.json.JSONObject

class AnalyticsWebInterface {

    private val firebaseAnalytics = Firebase.analytics

    @JavascriptInterface
    fun logEvent(name: String, jsonParams: String) {
        firebaseAnalytics.logEvent(name, bundleFromJson(JSONObject(jsonParams)).apply {
            // use the web screen class / name as Firebase screen params, if provided
            if(this.containsKey("web_screen")) putString(FirebaseAnalytics.Param.SCREEN_NAME, getString("web_screen", "--"))
            // The web_screen keys also stay in the bundle beside the copied Firebase screen
            // params.
            if(this.containsKey("web_screen_class")) putString(FirebaseAnalytics.Param.SCREEN_CLASS, getString("web_screen_class", "--"))
        })
    }

    @JavascriptInterface
    fun setUserProperty(name: String, value: String?) {
        // Passing null clears the property in Firebase.
        firebaseAnalytics.setUserProperty(name, value)
    }

    private fun bundleFromJson(jsonObject: JSONObject): Bundle = Bundle().apply {
        val iter = jsonObject.keys()
        while (iter.hasNext()) {
            val key = iter.next()
            // Values matching none of these types, such as JSONObject.NULL, are dropped without
            // error.
            when (val value = jsonObject.get(key)) {
                is String -> putString(key, value as String)
                is Int -> putInt(key, value as Int)
                is Double -> putDouble(key, value as Double)
                is Boolean -> putBoolean(key, value as Boolean)
                is JSONObject -> putParcelable(key, bundleFromJson(value as JSONObject))
                is JSONArray -> {
                    putParcelableArray(key, value.run {
                        mutableListOf<Bundle>().also {list ->
                            for (i in 0 until this.length()) {
                                // Each array element must be an object; an array like [1,2] makes
                                // getJSONObject throw.
                                list.add(bundleFromJson(this.getJSONObject(i)))
                            }
                        }.toTypedArray()
                    })
                }
            }
        }
    }
}
