// Stand-in for Mapbox access-token checking, for this rebuild: the backend replacement hands out map
// tokens (GET /mbt) and the Mapbox renderer stand-in accepts only those.
package localservices;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

public final class LocalMapTokens {
    private static final Set<String> ISSUED = new HashSet<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private LocalMapTokens() {
    }

    /** A new public map token. */
    public static synchronized String issue() {
        byte[] bytes = new byte[18];
        RANDOM.nextBytes(bytes);
        String token = "pk.local." + Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        ISSUED.add(token);
        return token;
    }

    /** Whether the token was handed out by this backend. */
    public static synchronized boolean isValid(String token) {
        return token != null && ISSUED.contains(token);
    }
}
