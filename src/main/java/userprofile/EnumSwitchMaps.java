/*
 * Builds a table that maps ProfileMode ordinals to case numbers, index 0 to 1 and index 1 to 2,
 * and stores it once in a static final field when the class initializes.
 */
package userprofile;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$userprofile$ProfileMode;

    static {
        int[] modeMap = new int[ProfileMode.values().length];
        // Each slot is filled inside its own try, so a NoSuchFieldError leaves that slot at 0
        // while the other slots are still filled.
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$userprofile$ProfileMode = modeMap;
        int[] actionMap = new int[ErrorAction.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ErrorAction action = ErrorAction.Reload;
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
