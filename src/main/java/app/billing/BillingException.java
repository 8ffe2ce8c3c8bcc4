/*
 * Base for billing failures that carry a response code; getMessage returns the message given to
 * the constructor.
 */
package app.billing;

public abstract class BillingException extends Throwable {
    public final String message;

    public BillingException(String message) {
        super(message);
        this.message = message;
    }

    public abstract int getResponseCode();

    @Override
    public final String getMessage() {
        return this.message;
    }
}
