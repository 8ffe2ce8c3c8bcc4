package app.auth;

/**
 * What the auth start screen does once the startup checks are in: one of the DialogAction
 * constants or a ShowErrorDialogAction.
 */
public abstract class StartupResult {
}
