package app.image;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Bridges an OkHttp callback to a continuation: a response resumes it with that response, and a
 * failure resumes it with the IOException unless the call check below holds.
 */
public final class OkHttpCallContinuation implements Callback, Function1 {
    public final Call call;
    public final CancellableContinuation continuation;

    public OkHttpCallContinuation(RealCall realCall, CancellableContinuationImpl cancellableContinuation) {
        this.call = realCall;
        this.continuation = cancellableContinuation;
    }

    /**
     * Cancellation hook; anything thrown by cancel is ignored so the hook always returns normally.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            this.call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        if (((RealCall) call).isCanceled()) {
            return;
        }
        this.continuation.resumeWith(ResultKt.createFailure(iOException));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.continuation.resumeWith(response);
    }
}
