/*
 * Three shared StartupResult instances with no fields of their own, used as fixed values.
 */
package app.auth;

public final class DialogAction extends StartupResult {
    public static final DialogAction RETRY = new DialogAction();
    public static final DialogAction DISMISS = new DialogAction();
    public static final DialogAction CONFIRM = new DialogAction();
}
