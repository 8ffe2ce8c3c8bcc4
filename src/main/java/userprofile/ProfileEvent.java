package userprofile;

/**
 * Base type for the one-shot events of the profile screen: ReloadEvent (close the screen),
 * ProfileActionEvent (CLOSE: none, CONTINUE: pick a picture, SKIP: saved) and ShowErrorDialogEvent.
 */
public abstract class ProfileEvent {
}
