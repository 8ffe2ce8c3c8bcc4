/*
 * Continuation base that keeps its own coroutine context and wraps itself for dispatch on demand.
 * intercepted() looks up the context's interceptor once, wraps this continuation in a
 * DispatchedContinuation when one is present, and caches the result. releaseIntercepted() releases
 * a cached wrapper and then leaves a completed marker in the cache. Both read the context through
 * getContext(), which passes it to checkNotNullNoMessage first.
 */
package coroutines.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;
import app.coroutines.context.Continuation2;

import utils.CommonUtils;

public abstract class ResumableContinuation extends BaseContinuationImpl {
    /**
     * Null until the first intercepted() call, then the wrapper or this, and
     * CompletedContinuation.INSTANCE after release; transient, so it is skipped by serialization.
     */
    private transient Continuation<Object> intercepted;
    private final CoroutineContext _context;

    public ResumableContinuation(Continuation completion) {
        // A null completion gives a null context here, so getContext() sees null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ResumableContinuation(Continuation completion, CoroutineContext context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = this._context;
        CommonUtils.checkNotNullNoMessage(context);
        return context;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation2 = this.intercepted;
        if (continuation2 == null) {
            ContinuationInterceptor interceptorElement = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            if (interceptorElement != null) {
                // The interceptor is cast to CoroutineDispatcher, so an interceptor of any other
                // type throws ClassCastException here.
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptorElement;
                continuation2 = new DispatchedContinuation(dispatcher, this);
            } else {
                continuation2 = this;
            }
            this.intercepted = continuation2;
        }
        return continuation2;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuation2 = this.intercepted;
        // Nothing to release when intercepted() was never called or found no interceptor and
        // cached this.
        if (continuation2 != null && continuation2 != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            CommonUtils.checkNotNullNoMessage(element);
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation2;
            // Waits until the reusable continuation is no longer claimed, then detaches the
            // child of a CancellableContinuationImpl state; any other state is left as is.
            dispatched.release$kotlinx_coroutines_core();
        }
        // Set even when nothing was cached, so a later intercepted() returns the completed marker
        // instead of building a new wrapper.
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
