/*
 * Carries two flags for showing mobile ads, one for the result list and one for the details view.
 * Both start false and change only through their setters, which do no checking.
 */
package ch.cybeno.common.cf.models;

public class GoogleAdManagerSettings {
    private boolean showMobileAdsResultList = false;

    private boolean showMobileAdsDetails = false;

    public boolean isShowMobileAdsResultList() {
        return showMobileAdsResultList;
    }

    public void setShowMobileAdsResultList(boolean showMobileAdsResultList) {
        this.showMobileAdsResultList = showMobileAdsResultList;
    }

    public boolean isShowMobileAdsDetails() {
        return showMobileAdsDetails;
    }

    public void setShowMobileAdsDetails(boolean showMobileAdsDetails) {
        this.showMobileAdsDetails = showMobileAdsDetails;
    }
}
