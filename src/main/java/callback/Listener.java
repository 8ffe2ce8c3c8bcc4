package callback;

/**
 * Receives a request's outcome on the handler's thread (DataHolder.handleResult).
 */
public interface Listener {
    void onSuccess(Object payload);

    void onError(int code);
}
