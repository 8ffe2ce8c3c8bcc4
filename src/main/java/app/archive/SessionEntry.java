/*
 * Session record with fixed revision and attempt numbers and a SessionState whose fields tasks
 * change in place.
 */
package app.archive;

public final class SessionEntry {
    public final int revision;
    public final int attempt;
    public final SessionState state;

    public SessionEntry(int revision, int attempt, SessionState state) {
        this.revision = revision;
        this.attempt = attempt;
        this.state = state;
    }
}
