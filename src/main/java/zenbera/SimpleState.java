/*
 * Two field-less UiState singletons, IDLE and LOADING, that are told apart only by identity.
 */
package zenbera;

public final class SimpleState extends UiState {

    public static final SimpleState IDLE = new SimpleState();
    public static final SimpleState LOADING = new SimpleState();
}
