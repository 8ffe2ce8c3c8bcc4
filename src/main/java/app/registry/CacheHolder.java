/*
 * Exposes one static raw HashMap shared by every caller in the process.
 */
package app.registry;

import java.util.HashMap;

public abstract class CacheHolder {
    public static final HashMap cache = new HashMap<>();
}
