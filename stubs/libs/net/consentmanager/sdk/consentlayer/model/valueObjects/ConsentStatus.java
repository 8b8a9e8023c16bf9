// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls.
package net.consentmanager.sdk.consentlayer.model.valueObjects;

/**
 * The user's decision for one consent type.
 */
public enum ConsentStatus {
    GRANTED,
    DENIED
}
