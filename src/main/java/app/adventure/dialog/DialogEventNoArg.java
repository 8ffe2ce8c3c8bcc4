package app.adventure.dialog;

/**
 * Three events with no arguments, compared by reference because equals is not overridden.
 */
public final class DialogEventNoArg extends DialogEvent {
    public static final DialogEventNoArg OPTION_A = new DialogEventNoArg();
    public static final DialogEventNoArg OPTION_B = new DialogEventNoArg();
    public static final DialogEventNoArg OPTION_C = new DialogEventNoArg();

    // The same three events under the names the expired-adventure screen uses: idle before a
    // delete, loading while it runs, success once done.
    public static final DialogEventNoArg IDLE = OPTION_A;
    public static final DialogEventNoArg SUCCESS = OPTION_B;
    public static final DialogEventNoArg LOADING = OPTION_C;
}
