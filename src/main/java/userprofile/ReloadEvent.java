/*
 * A single shared reload event with no data, reached through instance.
 */
package userprofile;

public final class ReloadEvent extends ProfileEvent {
    public static final ReloadEvent instance = new ReloadEvent();
}
