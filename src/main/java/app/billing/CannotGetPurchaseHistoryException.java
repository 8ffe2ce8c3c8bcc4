/*
 * Failure for a purchase history query, keeping the response code for callers. Instances with the
 * same code are equal and hash alike. toString shows the code, for example
 * CannotGetPurchaseHistory(responseCode=6), while getMessage returns the fixed message text.
 */
package app.billing;

public final class CannotGetPurchaseHistoryException extends BillingException {
    public final int responseCode;

    public CannotGetPurchaseHistoryException(int responseCode) {
        super("Cannot get purchase history");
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
        // Rejects null and every other exception type, even one with the same code.
        if(!(((Object)other) instanceof CannotGetPurchaseHistoryException)) {
            return false;
        }
        return this.responseCode == ((CannotGetPurchaseHistoryException)other).responseCode;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.responseCode);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CannotGetPurchaseHistory(responseCode=");
        stringBuilder.append(this.responseCode);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
