package app.adventure.dialog;

/**
 * Three events with no arguments, compared by reference because equals is not overridden.
 */
public final class DialogEventNoArg extends DialogEvent {
    public static final DialogEventNoArg OPTION_A = new DialogEventNoArg();
    public static final DialogEventNoArg OPTION_B = new DialogEventNoArg();
    public static final DialogEventNoArg OPTION_C = new DialogEventNoArg();
}
