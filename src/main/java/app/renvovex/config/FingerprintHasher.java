package app.renvovex.config;

import Ja.ArrayExtensions;

import L9.CommonUtils;

import android.os.Build;

import fb.TextCharsets;

import hex.ByteToHexFormatter;

import java.security.MessageDigest;

public final class FingerprintHasher {
    // SHA-256 digest of the device build fingerprint, joined into a single string
    public static String hashFingerprint() {
        try {
            String finger = Build.FINGERPRINT;
            CommonUtils.checkNotNullWithMessage(finger, "FINGERPRINT");
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = finger.getBytes(TextCharsets.DEFAULT);
            CommonUtils.checkNotNullWithMessage(bytes, "getBytes(...)");
            byte[] hash = digest.digest(bytes);
            CommonUtils.checkNotNullWithMessage(hash, "digest(...)");
            // The empty separator makes the formatted bytes of the 32-byte hash one unbroken
            // string.
            String hashFingerprint = ArrayExtensions.joinToString(hash, "", null, null, ByteToHexFormatter.INSTANCE, 30);
            return hashFingerprint;
        } catch (Throwable throwable) {
            // The throw only tells the compiler this path ends, because sneakyThrow never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
