/*
 * Suspend lambda that reads a RemoteConfig and returns its isSecurityCheckActive field in a single
 * step. invoke creates a fresh instance holding the config through create and runs it directly.
 * The field's value therefore becomes the return value of invoke.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import app.renvovex.config.RemoteConfig;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import support.CoroutineHelpers;
import app.coroutines.context.Continuation2;

public final class ResultValueMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;

    public ResultValueMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResultValueMapper resultValueMapper = new ResultValueMapper(2, continuation);
        resultValueMapper.result = value;
        return resultValueMapper;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-RemoteConfig argument fails at this cast.
        return ((ResultValueMapper) create((RemoteConfig) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineHelpers.throwOnFailure(outcome);
        // A null config gets through the cast in invoke but throws NullPointerException here on
        // the field read.
        return ((RemoteConfig) this.result).isSecurityCheckActive;
    }
}
