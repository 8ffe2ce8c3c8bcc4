/*
 * Holds a map of packs, empty when created.
 */
package app.archive;

import java.util.HashMap;

public final class PendingPacks {

    public final HashMap packs;

    public PendingPacks() {
        this.packs = new HashMap<>();
    }

}
