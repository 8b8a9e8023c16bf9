// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls.
package net.consentmanager.sdk.common.callbacks;

/**
 * Called when initialize finds a stored consent, so no consent layer is shown.
 */
public interface OnNotOpenedCallback {
    void onNotOpened();
}
