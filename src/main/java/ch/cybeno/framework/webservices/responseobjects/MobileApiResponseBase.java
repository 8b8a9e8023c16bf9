package ch.cybeno.framework.webservices.responseobjects;

/**
 * Basic dto implementation for all rest api response objects
 */
public class MobileApiResponseBase {
    MobileApiResponseHeader header;

    /**
     * Throws if the response carried no header.
     */
    public boolean isSuccess() {
        return header.isSuccess();
    }

    public MobileApiResponseHeader getHeader() {
        return header;
    }
}
