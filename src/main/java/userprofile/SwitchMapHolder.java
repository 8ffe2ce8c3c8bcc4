/*
 * Fills a table sized to RetryAction's constant count, storing 1 at index 0 and 2 at index 1, with
 * each store guarded against NoSuchFieldError.
 */
package userprofile;

public abstract class SwitchMapHolder {
    // Lookup table used by switch statements over RetryAction.
    public static final int[] $SwitchMap$userprofile$RetryAction;

    static {
        int[] switchMap = new int[RetryAction.values().length];
        try {
            RetryAction retryAction = RetryAction.Reload;
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            RetryAction retryAction = RetryAction.Reload;
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The table is published only after both stores have run.
        $SwitchMap$userprofile$RetryAction = switchMap;
    }
}
