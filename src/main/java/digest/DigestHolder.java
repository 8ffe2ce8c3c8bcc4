package digest;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * A pooled SHA-256 digest of DataHolder kind 16 (Glide's SafeKeyGenerator.PoolableDigestContainer,
 * package-private in the library).
 */
public final class DigestHolder implements FactoryPools.Poolable {
    public final MessageDigest digest;
    private final StateVerifier verifier = StateVerifier.newInstance();

    public DigestHolder(final MessageDigest digest) {
        this.digest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return this.verifier;
    }
}
