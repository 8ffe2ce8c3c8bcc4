// Stand-in for the Firebase Auth backend, for this rebuild: the local accounts behind the
// com.google.firebase.auth stand-in, and the id tokens the backend replacement (LocalBackend) accepts.
package localservices;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts are made on first Google sign-in, keyed by the Google account id ("sub" of its id
 * token); each gets a Firebase-style uid and a User/{uid} document (as the server does on sign-up).
 */
public final class LocalAccounts {
    private static final LocalAccounts INSTANCE = new LocalAccounts();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A signed-up user. */
    public static final class Account {
        public final String uid;
        public final String googleId;
        public final String name;
        public final String email;
        public final String photoUrl;

        Account(String uid, String googleId, String name, String email, String photoUrl) {
            this.uid = uid;
            this.googleId = googleId;
            this.name = name;
            this.email = email;
            this.photoUrl = photoUrl;
        }
    }

    private final Map<String, Account> byUid = new HashMap<>();
    private final Map<String, String> uidByGoogleId = new HashMap<>();
    private final Map<String, String> uidByToken = new HashMap<>();
    private final Map<String, String> tokenByUid = new HashMap<>();

    public static LocalAccounts get() {
        return INSTANCE;
    }

    /**
     * Test hook: a Google id token (an unsigned JWT) for the account the sign-in screen returns;
     * the Auth stand-in reads sub, name, email and picture from it.
     */
    public static String googleIdToken(String googleId, String name, String email, String photoUrl) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("iss", "https://accounts.google.com");
        claims.put("sub", googleId);
        if (name != null) claims.put("name", name);
        if (email != null) claims.put("email", email);
        if (photoUrl != null) claims.put("picture", photoUrl);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String header = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = encoder.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + ".";
    }

    /** Signs in with a Google id token; throws IllegalArgumentException when it is malformed. */
    @SuppressWarnings("unchecked")
    public Account signInWithGoogleIdToken(String idToken) {
        if (idToken == null) throw new IllegalArgumentException("The supplied auth credential has no id token.");
        String[] parts = idToken.split("\\.", -1);
        if (parts.length != 3) throw new IllegalArgumentException("The supplied auth credential is malformed.");
        Map<String, Object> claims;
        try {
            Object parsed = Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            claims = (Map<String, Object>) parsed;
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("The supplied auth credential is malformed.");
        }
        Object sub = claims.get("sub");
        if (!(sub instanceof String) || ((String) sub).isEmpty()) {
            throw new IllegalArgumentException("The supplied auth credential has no account id.");
        }
        Account account;
        boolean created = false;
        synchronized (this) {
            String uid = uidByGoogleId.get(sub);
            if (uid == null) {
                uid = newUid();
                created = true;
            }
            account = new Account(uid, (String) sub, (String) claims.get("name"), (String) claims.get("email"), (String) claims.get("picture"));
            byUid.put(uid, account);
            uidByGoogleId.put((String) sub, uid);
            mintToken(uid);
        }
        if (created || LocalStore.get().read("User/" + account.uid) == null) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("fcmToken", "");
            user.put("imageUrl", account.photoUrl == null ? "" : account.photoUrl);
            user.put("gender", "");
            user.put("socialMedia", new LinkedHashMap<String, Object>());
            user.put("isVerified", false);
            LocalStore.get().write("User/" + account.uid, user);
        }
        return account;
    }

    private static String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    private String mintToken(String uid) {
        String old = tokenByUid.remove(uid);
        if (old != null) uidByToken.remove(old);
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokenByUid.put(uid, token);
        uidByToken.put(token, uid);
        return token;
    }

    public synchronized boolean exists(String uid) {
        return byUid.containsKey(uid);
    }

    public synchronized Account find(String uid) {
        return byUid.get(uid);
    }

    /** The user's current id token (a new one when asked to refresh), or null for no such user. */
    public synchronized String idToken(String uid, boolean forceRefresh) {
        if (!byUid.containsKey(uid)) return null;
        String token = tokenByUid.get(uid);
        if (token == null || forceRefresh) token = mintToken(uid);
        return token;
    }

    /** The uid an id token belongs to, or null when the token is unknown or revoked. */
    public synchronized String verify(String token) {
        return token == null ? null : uidByToken.get(token);
    }

    /** Signing out ends the current token. */
    public synchronized void revokeTokens(String uid) {
        String token = tokenByUid.remove(uid);
        if (token != null) uidByToken.remove(token);
    }

    /** Removes the account and its tokens; false when there was none. */
    public synchronized boolean delete(String uid) {
        Account account = byUid.remove(uid);
        if (account == null) return false;
        uidByGoogleId.remove(account.googleId);
        revokeTokens(uid);
        return true;
    }

    /** A test's fresh start. */
    public synchronized void clear() {
        byUid.clear();
        uidByGoogleId.clear();
        uidByToken.clear();
        tokenByUid.clear();
    }
}
