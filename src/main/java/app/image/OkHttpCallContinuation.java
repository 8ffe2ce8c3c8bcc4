/*
 * Adapts an OkHttp Call to a suspended continuation. onResponse resumes with the response.
 * onFailure resumes with the exception wrapped by n6.f_2.o, unless the call's E flag is set.
 * invoke cancels the call, swallows any throwable, and returns Unit.
 */
package app.image;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class OkHttpCallContinuation implements Callback, Function1 {
    public final Call call;
    public final hb.h_2 continuation;

    public OkHttpCallContinuation(vb.h_2 realCall, hb.i_2 cancellableContinuation) {
        this.call = realCall;
        this.continuation = cancellableContinuation;
    }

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
        if (((vb.h_2) call).E) {
            return;
        }
        this.continuation.resumeWith(n6.f_2.o(iOException));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        this.continuation.resumeWith(response);
    }
}
