/*
 * Failure for a billing connection whose setup did not succeed. BillingResultListener creates it
 * with the nonzero setup code. Two instances compare equal and hash alike exactly when their codes
 * match, and toString gives, for example, CannotConnectToPlayBilling(responseCode=3).
 */
package app.billing;

public final class CannotConnectToPlayBillingException extends BillingException {
    public final int responseCode;

    public CannotConnectToPlayBillingException(int responseCode) {
        super("Cannot connect to play billing");
        this.responseCode = responseCode;
    }

    @Override
    public final int getResponseCode() {
        return this.responseCode;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == (((Object)other))) {
            return true;
        }
        // Null, and subclasses of other billing errors, fail this check and compare unequal.
        if(!(((Object)other) instanceof CannotConnectToPlayBillingException)) {
            return false;
        }
        return this.responseCode == ((CannotConnectToPlayBillingException)other).responseCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.responseCode);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CannotConnectToPlayBilling(responseCode=");
        stringBuilder.append(this.responseCode);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
