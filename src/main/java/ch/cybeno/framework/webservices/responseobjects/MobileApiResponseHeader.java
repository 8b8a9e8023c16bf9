/*
 * Holds the status code and messages of an API response. A response counts as successful only when
 * the code is 0.
 */
package ch.cybeno.framework.webservices.responseobjects;

/**
 * Response header dto implementation for all rest api responses.
 */
public class MobileApiResponseHeader {

    private static final int STATUS_SUCCESS = 0;

    private Integer statusCode;
    private String statusMessage;
    private String debugMessage;

    public boolean isSuccess() {
        // statusCode must be set before this is called, because comparing it with the int constant
        // unboxes it.
        return statusCode == STATUS_SUCCESS;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
