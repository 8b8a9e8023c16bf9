/*
 * Keeps the chosen backend environment and a custom host in preferences, and derives the HTTPS
 * origin that webservice URLs are built on. The environment falls back to LIVE the first time the
 * object is used. webserviceOrigin rereads the environment and the current language on every
 * access, so changes apply at once. CUSTOM uses the stored host, whose scheme the setter has
 * already stripped.
 */
package ch.cybeno.framework.helpers

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object EnvironmentHelper {

    const val ENV_KEY = "Environment"
    const val CUSTOM_WEBSERVICE_URL_KEY = "CustomBaseURL"
    enum class Environment(private val value: String) {
        LIVE("live"),
        DEVELOPMENT("development"),
        CUSTOM("custom");
        companion object {
            fun fromString(text: String?): Environment? {
                // Matches case-insensitively, and null or unknown text yields null.
                return values().find { it.value().equals(text, ignoreCase = true) }
            }
        }
        fun value(): String = value
    }
    @JvmStatic
    @get:JvmName("areDeveloperOptionsAvailable")
    val areDeveloperOptionsAvailable: Boolean
        get() = "live".isEmpty()

    var environment: Environment?
        get() = Environment.fromString(PreferencesHelper.getInstance().getString(ENV_KEY))
        set(aEnv) = PreferencesHelper.getInstance().setString(ENV_KEY, aEnv!!.value())

    init {
        // Runs once, on first use of the object. It stores LIVE when nothing valid is saved, so
        // later reads of environment are non-null.
        if (environment == null) {
            environment = Environment.LIVE
        }
    }

    @JvmStatic
    val webserviceOrigin: HttpUrl
        get() {
            val builder = HttpUrl.Builder()
            builder.scheme("https")

            var lang = LocaleHelper.getInstance().getLanguage(ContextHelper.getAppContext())
            // German maps to the www subdomain: de yields www under the live domain, while fr
            // yields fr.
            if (lang == "de") {
                lang = "www"
            }

            val hostname = when (this.environment) {
                Environment.DEVELOPMENT -> "dev-$lang.office.cybeno.intra"
                Environment.CUSTOM -> this.customWebserviceURL.orEmpty()
                else -> "$lang.cybeno.ch"
            }

            builder.host(hostname)

            return builder.build()
        }

    /** True when [url] is a page of the webservice's own origin: its scheme, host and port. */
    @JvmStatic
    fun isWebserviceOrigin(url: String?): Boolean =
        url?.toHttpUrlOrNull()?.resolve("/") == webserviceOrigin

    var customWebserviceURL: String?
        get() {
            return PreferencesHelper.getInstance().getString(CUSTOM_WEBSERVICE_URL_KEY)
        }
        set(value) {
            // Strips either scheme so the value can serve directly as a bare host in
            // webserviceOrigin.
            val updatedValue = value?.replace("https://", "")
                ?.replace("http://", "")
            PreferencesHelper.getInstance().setString(CUSTOM_WEBSERVICE_URL_KEY, updatedValue)
        }
}
