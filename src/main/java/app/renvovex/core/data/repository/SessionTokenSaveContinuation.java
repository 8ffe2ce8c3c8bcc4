/*
 * Suspend lambda taking one string that passes it as the user identifier to both Firebase
 * Analytics and the CrashlyticsWrapper held by an AuthRepository. create binds the argument to a
 * fresh copy, invoke runs that copy at once, and a null string is sent to both as the empty
 * string.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import analytics.Analytics;
import tracking.CrashlyticsWrapper;
import app.coroutines.context.Continuation2;

public final class SessionTokenSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthRepository repository;

    public Object argument;

    public SessionTokenSaveContinuation(AuthRepository repository, Continuation completion) {
        // The arity of 2 counts the string argument plus the continuation, matching the Function2
        // this class implements.
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation frame) {
        SessionTokenSaveContinuation continuation = new SessionTokenSaveContinuation(this.repository, frame);
        continuation.argument = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        SessionTokenSaveContinuation continuation = (SessionTokenSaveContinuation) create((String) p0, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here before either identifier is set.
        ResultKt.throwOnFailure(result);
        String token = (String) this.argument;
        Analytics analytics = this.repository.errorFactory;
        // Null is replaced by the empty string, so neither setUserId nor setUserIdentifier
        // receives null.
        if (token == null) {
            token = "";
        }
        // Analytics gets the identifier first and the crash reporter second.
        analytics.getFirebaseAnalytics().setUserId(token);
        CrashlyticsWrapper crashlyticsWrapper = this.repository.crashReporter;
        if (token == null) {
            token = "";
        }
        crashlyticsWrapper.setUserIdentifier(token);
        return Unit.INSTANCE;
    }
}
