package app.data;

import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.MapTokenRepository;

/**
 * Dependencies of a use case, held untyped; each constructor stores one use case's shape and its
 * callers cast the fields back. (AuthRepository, MapTokenRepository): the session check of the
 * auth start screen, whose signed-out branch clears the map token (SessionClearAction).
 */
public final class SessionHolder {
    public final Object repository;
    public final Object sessionStore;

    public SessionHolder(AuthRepository authRepository, MapTokenRepository sessionStore) {
        this.repository = authRepository;
        this.sessionStore = sessionStore;
    }
}
