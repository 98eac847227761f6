package de.peltelin.expirationdate.utils;

/**
 * The outcome of a billing call: a response code, 0 meaning success, and its message.
 */
public class BillingResult {
    static final int RESPONSE_OK = 0;
    /**
     * Reported for a refused purchase.
     */
    static final int RESPONSE_ITEM_UNAVAILABLE = 4;

    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /**
     * Only response 0 counts as success; any other code, e.g. 3 or 6, is a failure.
     */
    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // E.g. message OK with response 0 gives "OK (response: 0)".
        return message + " (response: " + response + ")";
    }
}
