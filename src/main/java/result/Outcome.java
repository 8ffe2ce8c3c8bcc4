package result;

/**
 * A finished request as DataHolder.handleResult delivers it: code 0 is success with payload,
 * any other code is the error.
 */
public final class Outcome {
    public final int code;
    public final Object payload;

    public Outcome(final int code, final Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
