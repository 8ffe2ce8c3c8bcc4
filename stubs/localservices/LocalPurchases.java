// Stand-in for the Play purchase verification the app's backend does, for this rebuild: no
// purchase token is valid unless a test's own call registers it (nothing else passes a purchase check).
package localservices;

import java.util.HashMap;
import java.util.Map;

/** Purchase tokens a test declared paid, with the product and how many days of premium it gives. */
public final class LocalPurchases {
    private static final Map<String, Purchase> VERIFIED = new HashMap<>();

    /** A paid purchase. */
    public static final class Purchase {
        public final String productId;
        public final int premiumDays;

        Purchase(String productId, int premiumDays) {
            this.productId = productId;
            this.premiumDays = premiumDays;
        }
    }

    private LocalPurchases() {
    }

    /** Test hook: declares the token a paid purchase of the product. */
    public static synchronized void verifyPurchaseForTest(String purchaseToken, String productId, int premiumDays) {
        if (purchaseToken == null || purchaseToken.isEmpty()) throw new IllegalArgumentException("purchaseToken");
        if (premiumDays <= 0) throw new IllegalArgumentException("premiumDays must be positive");
        VERIFIED.put(purchaseToken, new Purchase(productId, premiumDays));
    }

    /** The paid purchase behind the token, or null when it is not a verified purchase. */
    public static synchronized Purchase find(String purchaseToken) {
        return purchaseToken == null ? null : VERIFIED.get(purchaseToken);
    }

    /** Test hook: forgets every verified purchase. */
    public static synchronized void clearForTest() {
        VERIFIED.clear();
    }
}
