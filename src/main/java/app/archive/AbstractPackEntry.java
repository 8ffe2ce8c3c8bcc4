/*
 * Base type pairing a fixed numeric id with a name.
 */
package app.archive;

public abstract class AbstractPackEntry {

    public final int id;

    public final String name;

    public AbstractPackEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
