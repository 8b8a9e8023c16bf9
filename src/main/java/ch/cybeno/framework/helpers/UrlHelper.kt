/*
 * Builds app-specific URLs on EnvironmentHelper's webservice origin. Each URL is tagged with
 * embedding flags, the app name and the app version as query parameters, and with the consent
 * string as its fragment. The app code given at construction selects the app name and Play Store
 * id. The auth, privacy and terms URLs are rebuilt on each read, so they follow the current
 * environment and language. addCMPToUrl appends the consent fragment to any URL string.
 */
package ch.cybeno.framework.helpers

import android.content.pm.PackageManager
import android.net.Uri

import ch.cybeno.framework.cmp.CMPHelper

import okhttp3.HttpUrl

class UrlHelper(appCode: String) {
    private val app: CybenoApp

    init {
        // valueOf throws IllegalArgumentException for any code other than CF or HF.
        app = CybenoApp.valueOf(appCode)
    }

    fun buildTrackableUrl(relativePath: String): HttpUrl {
        val builder = getBuilder(relativePath)
        builder.fragment("cmpimport=" + CMPHelper.getConsentString())
        builder
            .addQueryParameter("embedded", "true")
            .addQueryParameter("screentype", "native")
            .addQueryParameter("appName", app.value)
            .addQueryParameter("appVersion", appVersion())

        return builder.build()
    }

    private fun getBuilder(path: String): HttpUrl.Builder {
        val builder = EnvironmentHelper.webserviceOrigin.newBuilder()
        // Empty segments are skipped, so leading, trailing or doubled slashes add nothing: "a//b/"
        // yields segments a and b.
        for (segment in path.split("/")) {
            if (segment.isNotEmpty()) {
                builder.addPathSegment(segment)
            }
        }
        return builder
    }

    val googlePlayUrl: String
        get() {
            val lang = LocaleHelper.getInstance().getLanguage(ContextHelper.getAppContext())
            return Uri.Builder()
                .scheme("https")
                .authority("play.google.com")
                .appendPath("store")
                .appendPath("apps")
                .appendPath("details")
                .appendQueryParameter("id", app.googlePlayId)
                .appendQueryParameter("hl", lang)
                .build()
                .toString()
        }

    val authUrl: String
        get() {
            // Starts from the trackable URL, keeping its parameters and consent fragment, then
            // appends viewwidth.
            val builder = buildTrackableUrl("mycomparis/native").newBuilder()
            builder.addEncodedQueryParameter("viewwidth", "width=${ScreenHelper.getWidth()},initial-scale=1.0")
            return builder.build().toString()
        }

    val privacyUrl: String
        get() = buildTrackableUrl("cybeno/info/privacy.aspx").toString()

    val termsUrl: String
        get() = buildTrackableUrl("cybeno/info/legal.aspx").toString()

    private fun appVersion(): String {
        val notFound = "unknown"
        val context = ContextHelper.getAppContext()
        var version: String? = notFound
        try {
            // Falls back to "unknown" when the package is not found or versionName is null.
            version =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (ignore: PackageManager.NameNotFoundException) {
        }
        return version ?: notFound
    }

    private enum class CybenoApp(val value: String) {

        CF("CF"),
        HF("HF");

        val googlePlayId: String
            get() {
                return when (this) {
                    HF -> "ch.cybeno.immoapp"
                    CF -> "ch.cybeno.carfinder"
                }
            }

    }

    companion object {
        fun addCMPToUrl(url: String): String {
            var url = url
            CMPHelper.getConsentString()?.let {
                "#cmpimport=$it".let {
                    // Drops one trailing slash before appending, so "x/" with consent C becomes
                    // "x#cmpimport=C". A null consent leaves the URL unchanged.
                    if (url.last() == '/') {
                        url = url.dropLast(1)
                    }
                    url += it
                }
            }
            return url
        }
    }
}
