/*
 * Failure for a purchase flow that could not complete, carrying the Play Billing response code.
 * Equality, hashing and text all depend only on that code, so two instances with code 7 are equal
 * and print as CannotCompletePurchaseFlow(responseCode=7).
 */
package app.billing;

public final class CannotCompletePurchaseFlowException extends BillingException {
    public final int responseCode;

    public CannotCompletePurchaseFlowException(int responseCode) {
        super("Cannot complete purchase flow");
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
        // The instanceof test also returns false for null, so equals(null) never throws.
        if(!(((Object)other) instanceof CannotCompletePurchaseFlowException)) {
            return false;
        }
        return this.responseCode == ((CannotCompletePurchaseFlowException)other).responseCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.responseCode);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CannotCompletePurchaseFlow(responseCode=");
        stringBuilder.append(this.responseCode);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
