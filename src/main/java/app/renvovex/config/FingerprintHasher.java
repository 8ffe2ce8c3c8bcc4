/*
 * Derives a fixed-length identifier from the device build fingerprint. It hashes the fingerprint's
 * UTF-8 bytes with SHA-256 and turns each of the 32 digest bytes into text through
 * ByteToHexFormatter, joined with nothing between them.
 */
package app.renvovex.config;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import hex.ByteToHexFormatter;

import java.security.MessageDigest;

public final class FingerprintHasher {
    // SHA-256 digest of the device build fingerprint, joined into a single string
    public static String hashFingerprint() {
        try {
            String finger = Build.FINGERPRINT;
            Intrinsics.checkNotNullExpressionValue(finger, "FINGERPRINT");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = finger.getBytes(kotlin.text.Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] hash = digest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(hash, "digest(...)");
            // An empty separator, prefix and postfix with limit -1 join all 32 bytes, so the
            // truncation marker is never used.
            String hashFingerprint = kotlin.collections.ArraysKt.joinToString(hash, "", "", "", -1, "...", ByteToHexFormatter.INSTANCE);
            return hashFingerprint;
        } catch (Throwable throwable) {
            // MessageDigest.getInstance declares the checked NoSuchAlgorithmException, and
            // sneakyThrow rethrows it unchanged without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is. The
        // method never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
