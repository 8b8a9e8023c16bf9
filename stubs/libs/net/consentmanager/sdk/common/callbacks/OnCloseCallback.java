// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls.
package net.consentmanager.sdk.common.callbacks;

/**
 * Called when the consent layer has been closed.
 */
public interface OnCloseCallback {
    void onConsentLayerClosed();
}
