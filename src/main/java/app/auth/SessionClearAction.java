/*
 * Suspend lambda over a SessionHolder that reacts to a Boolean flag. On true it does nothing. On
 * false it stops map-token refreshing, launches removal of the stored token, and wipes the global
 * cache map, shared preferences and pending items. invoke unboxes the flag, copies it into a new
 * instance through create and runs it, and the result is always Unit.
 */
package app.auth;

import android.content.SharedPreferences;

import kotlin.coroutines.Continuation;
import app.data.SessionHolder;
import app.renvovex.core.data.repository.MapTokenRepository;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import support.CoroutineHelpers;
import app.renvovex.AppGlobals;
import app.renvovex.ContentBuilder;
import app.coroutines.context.Continuation2;

public final class SessionClearAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionHolder store;
    /**
     * Set from the argument by create; invoke never reads the receiver's own value.
     */
    public boolean enabled;
    public SessionClearAction(SessionHolder sessionHolder, Continuation continuation) {
        super(2, continuation);
        this.store = sessionHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SessionClearAction sessionClearAction = new SessionClearAction(this.store, continuation);
        // A null argument throws NullPointerException while unboxing.
        sessionClearAction.enabled = ((Boolean) value).booleanValue();
        return sessionClearAction;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ((Boolean) value).booleanValue();
        // The flag is unboxed before create runs, so a null argument fails before any instance is
        // made.
        SessionClearAction sessionClearAction = (SessionClearAction) create(Boolean.valueOf(((Boolean) value).booleanValue()), (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sessionClearAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(result);
        // When turned off, stop token refreshing and wipe the cached session data.
        if (!this.enabled) {
            // Throws ClassCastException, before anything is cleared, if sessionStore does not hold
            // a MapTokenRepository.
            MapTokenRepository sessionStore = (MapTokenRepository) this.store.sessionStore;
            sessionStore.needsRefresh = false;
            // Launches the removal of the stored map token in the repository's scope.
            MapTokenRepository.clear(sessionStore);
            ContentBuilder contentBuilder = AppGlobals.instance;
            ((Map) contentBuilder.cache).clear();
            // apply commits asynchronously: the in-memory preferences are empty at once, while the
            // disk write finishes later.
            SharedPreferences.Editor edit = ((SharedPreferences) contentBuilder.preferences).edit();
            edit.clear();
            edit.apply();
            // The steps are not all-or-nothing: an exception partway through leaves the later
            // stores uncleared.
            AppGlobals.pendingItems.clear();
        }
        return Unit.INSTANCE;
    }
}
