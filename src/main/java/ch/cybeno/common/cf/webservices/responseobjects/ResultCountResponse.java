package ch.cybeno.common.cf.webservices.responseobjects;

import ch.cybeno.framework.webservices.responseobjects.MobileApiResponseBase;

/**
 * Number of ads matching the criteria sent.
 */
public class ResultCountResponse extends MobileApiResponseBase {
    /**
     * Set by Gson from the reply; stays 0 when the field is absent.
     */
    private int resultCount;

    public int getResultCount() {
        return resultCount;
    }
}
