package state;

/**
 * A registered entry's state as AppUtils.filterKeys reads it: an entry counts only while it is
 * neither blocked nor removed.
 */
public final class EntryState {
    public boolean blocked;
    public boolean removed;
}
