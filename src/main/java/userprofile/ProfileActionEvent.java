/*
 * Three distinct shared event objects, CLOSE, CONTINUE and SKIP, that carry no data of their own.
 */
package userprofile;

public final class ProfileActionEvent extends ProfileEvent {
    public static final ProfileActionEvent CLOSE = new ProfileActionEvent();
    public static final ProfileActionEvent CONTINUE = new ProfileActionEvent();
    public static final ProfileActionEvent SKIP = new ProfileActionEvent();
}
