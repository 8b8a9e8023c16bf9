package ch.cybeno.framework.webservices.errors;

/**
 * Errors a mobile API call fails with; the message is what the user is shown.
 */
public abstract class MobileApiError extends Throwable {
    /**
     * This is kept apart from Throwable's message, so getMessage() stays null; read
     * getErrorMessage() instead.
     */
    private final String errorMessage;

    /**
     * Package-private, so every subclass has to live in this package.
     */
    MobileApiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Any failure that is neither a network nor a server-reported one.
     */
    public static class UnknownError extends MobileApiError {
        public UnknownError(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * The server answered with a status other than success; carries its status message.
     */
    public static class WebserviceError extends MobileApiError {
        public WebserviceError(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * The server could not be reached.
     */
    public static class InternetConnectionError extends MobileApiError {
        public InternetConnectionError() {
            // No message is given; callers must supply their own text for this case.
            super(null);
        }
    }
}
