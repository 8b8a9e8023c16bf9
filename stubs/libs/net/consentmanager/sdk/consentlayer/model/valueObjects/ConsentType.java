// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls.
package net.consentmanager.sdk.consentlayer.model.valueObjects;

/**
 * The Google consent types the consent layer reports.
 */
public enum ConsentType {
    ANALYTICS_STORAGE,
    AD_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
