package coroutines.internal;

import app.coroutines.context.Continuation2;
import app.coroutines.context.CoroutineContextBase;
import app.coroutines.context.CoroutineElement;
import app.coroutines.context.ElementKey;
import app.coroutines.context.InterceptorElement;

import utils.CommonUtils;

import core.CancellableContinuationImpl;
import core.Dispatcher;

import dispatching.DispatchSymbols;
import dispatching.DispatchedContinuation;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Continuation with a stored context that caches its intercepted form.
 */
public abstract class ResumableContinuation extends FlagsFetchContinuation {
    private transient Continuation2<Object> intercepted;
    private final CoroutineContextBase _context;

    /**
     * A null completion leaves the context null, and getContext then fails its non-null check.
     */
    public ResumableContinuation(Continuation2 completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public ResumableContinuation(Continuation2 completion, CoroutineContextBase context) {
        super(completion);
        this._context = context;
    }

    @Override
    public CoroutineContextBase getContext() {
        CoroutineContextBase context = this._context;
        CommonUtils.checkNotNullNoMessage(context);
        return context;
    }

    /**
     * The interceptor is looked up once; later calls return the cached result. With no
     * interceptor, the continuation is its own intercepted form.
     */
    public final Continuation2<Object> intercepted() {
        Continuation2<Object> continuation2 = this.intercepted;
        if (continuation2 == null) {
            InterceptorElement interceptorElement = (InterceptorElement) getContext().get(ElementKey.INSTANCE);
            if (interceptorElement != null) {
                // The interceptor found in the context must be a Dispatcher, or this cast fails.
                Dispatcher dispatcher = (Dispatcher) interceptorElement;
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
        Continuation2<Object> continuation2 = this.intercepted;
        if (continuation2 != null && continuation2 != this) {
            CoroutineElement element = getContext().get(ElementKey.INSTANCE);
            // A dispatched wrapper only exists when the context has an interceptor, so this
            // element is expected to be non-null.
            CommonUtils.checkNotNullNoMessage(element);
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation2;
            // Spin until the reusable continuation is no longer claimed.
            AtomicReferenceFieldUpdater updater;
            do {
                updater = DispatchedContinuation.reusableContinuationUpdater;
            } while (updater.get(dispatched) == DispatchSymbols.REUSABLE_CLAIMED);
            // The state is read again after the spin. Only a CancellableContinuationImpl state has
            // a child to detach; any other state is left as is.
            Object state = updater.get(dispatched);
            CancellableContinuationImpl cancellable;
            if (state instanceof CancellableContinuationImpl) {
                cancellable = (CancellableContinuationImpl) state;
            } else {
                cancellable = null;
            }
            if (cancellable != null) {
                cancellable.detachChild();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
