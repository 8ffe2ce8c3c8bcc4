/*
 * Reacts to a failed extraction session by first ending it and then removing its files, each step
 * under the session store's lock. handleError runs SessionDeleteTask in mode 0, which sets the
 * session to state 5, and then in mode 1. Mode 1 accepts only sessions in a terminal state, so
 * this order is what lets the deletion go ahead.
 */
package app.archive;

import inject.LazyValue;
import java.util.concurrent.atomic.AtomicBoolean;
import logging.Logger;

public final class ExtractorLooper {

    public static final Logger LOGGER = new Logger("ExtractorLooper", 1);

    public final AtomicBoolean running;
    public final ExtractorSessionStoreView sessionStore;
    public final LazyValue executor;
    public final ExtractorListener listener;
    public final BusinessPlaceRepository client;
    public final PlaceCacheClearAction cache;
    public final ExtractorConfig config;
    public final ResultContinuation callbacks;
    public final ExtractorHandler handler;

    public ExtractorLooper(ExtractorSessionStoreView sessionStore, LazyValue executor, ExtractorListener listener, BusinessPlaceRepository client, PlaceCacheClearAction cache, ExtractorConfig config, ResultContinuation callbacks, ExtractorHandler handler) {
        this.sessionStore = sessionStore;
        this.executor = executor;
        this.listener = listener;
        this.client = client;
        this.cache = cache;
        this.config = config;
        this.callbacks = callbacks;
        this.handler = handler;
        this.running = new AtomicBoolean(false);
    }

    /**
     * An ExtractorException from either step, such as one for a missing session, is logged and not
     * rethrown. If the first step throws, the deletion never runs. Other exceptions propagate.
     */
    public final void handleError(int sessionId, Exception error) {
        try {
            this.sessionStore.runLocked(new SessionDeleteTask(this.sessionStore, sessionId, 0));
            this.sessionStore.runLocked(new SessionDeleteTask(this.sessionStore, sessionId, 1));
        } catch (ExtractorException e) {
            LOGGER.log("Error during error handling: %s", new Object[]{error.getMessage()});
        }
    }

}
