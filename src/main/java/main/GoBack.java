/*
 * Stateless LookupContinuationE singleton: equals accepts any GoBack, so every instance matches
 * INSTANCE, and the fixed hashCode keeps that consistent.
 */
package main;

public final class GoBack extends LookupContinuationE {
    public static final GoBack INSTANCE = new GoBack();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GoBack;
    }

    @Override
    public final int hashCode() {
        return -253324876;
    }

    @Override
    public final String toString() {
        return "GoBack";
    }
}
