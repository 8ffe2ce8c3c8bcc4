/*
 * Builds a table sized to the Language enum: entry 1 is set to 1 and all other entries stay 0. A
 * NoSuchFieldError is swallowed, so the table is still published.
 */
package app.ui2;

import locale.Language;

public abstract class LanguageSwitchMap {
    public static final int[] $SwitchMap$locale$Language;

    // Maps the language ordinals to their switch cases.
    static {
        int[] ordinals = new int[Language.values().length];
        try {
            Language english = Language.ENGLISH;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$locale$Language = ordinals;
    }
}
