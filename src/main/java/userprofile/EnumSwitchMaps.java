package userprofile;

/**
 * Lookup tables from enum ordinal to switch case number. Each table is sized from values(), and an
 * entry left at 0 matches no case.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$userprofile$ProfileFieldKind;

    static {
        int[] modeMap = new int[ProfileFieldKind.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$userprofile$ProfileFieldKind = modeMap;
        int[] actionMap = new int[RetryAction.values().length];
        try {
            actionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            RetryAction action = RetryAction.Reload;
            actionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
