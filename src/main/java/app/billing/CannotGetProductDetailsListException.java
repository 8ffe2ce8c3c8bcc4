/*
 * Failure for a product details query, holding the response code the query returned. The message
 * text is fixed, so only the code tells two instances apart. equals and hashCode use just that
 * code, and toString prints it inside CannotGetProductDetailsList(...).
 */
package app.billing;

public final class CannotGetProductDetailsListException extends BillingException {
    public final int responseCode;

    public CannotGetProductDetailsListException(int responseCode) {
        super("Cannot get product details list");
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
        if(!(((Object)other) instanceof CannotGetProductDetailsListException)) {
            return false;
        }
        return this.responseCode == ((CannotGetProductDetailsListException)other).responseCode;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field equals compares, so equal instances always land in the same hash
        // bucket.
        return Integer.hashCode(this.responseCode);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CannotGetProductDetailsList(responseCode=");
        stringBuilder.append(this.responseCode);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
