// Stand-in for the consentmanager Android SDK (net.consentmanager.sdk), which Maven Central does
// not serve; written from the app's calls.
package net.consentmanager.sdk.common.callbacks;

import java.util.Map;

import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentStatus;
import net.consentmanager.sdk.consentlayer.model.valueObjects.ConsentType;

/**
 * Receives the Google consent decisions, one status per consent type.
 */
public interface CmpGoogleAnalyticsInterface {
    void updateGoogleConsent(Map<ConsentType, ConsentStatus> consentMap);
}
