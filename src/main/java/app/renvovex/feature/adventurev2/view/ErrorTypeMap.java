/*
 * Maps each LocationAccessErrorFragment.ErrorType ordinal to a case number from 1 to 6, filled
 * once when the class first loads.
 */
package app.renvovex.feature.adventurev2.view;

// Lookup table used by switch statements over LocationAccessErrorFragment.ErrorType.
public abstract class ErrorTypeMap {
    public static final int[] $SwitchMap$app$mdpl$feature$adventurev2$view$LocationAccessErrorFragment$ErrorType;
    
    static {
        // Sized by the enum's values at run time, so any constant not listed below keeps slot
        // value 0.
        int[] ordinals = new int[LocationAccessErrorFragment.ErrorType.values().length];
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError and is skipped, leaving its slot 0 while the others still load.
        // Example: without ApproximateOnly, the rest still get 1, 3, 4, 5 and 6.
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.PermissionDenied.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.ApproximateOnly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.LocationSettingsDenied.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.LocationSettingsError.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.LocationNotFound.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[LocationAccessErrorFragment.ErrorType.LocationOutsideDestination.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mdpl$feature$adventurev2$view$LocationAccessErrorFragment$ErrorType = ordinals;
    }
}
