// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls. Kotlin, because the app configures it as an object
// (CmpConfig.apply { ... }).
package net.consentmanager.sdk.consentlayer.model

/**
 * The CMP account settings that CmpManager.createInstance reads.
 */
object CmpConfig {
    var id: String? = null
    var domain: String? = null
    var appName: String? = null
    var language: String? = null
}
