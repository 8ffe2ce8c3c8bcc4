package app.adventure.dialog;

/**
 * Base for the one-shot events of the expired-adventure dialog (ShowErrorDialog, AdventureDeleted).
 */
public abstract class DialogState {
}
