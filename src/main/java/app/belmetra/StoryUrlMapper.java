package app.belmetra;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.net.Uri;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

/**
 * Maps a URL string through the navigator.
 */
public final class StoryUrlMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object url;

    /**
     * Casts the incoming value to String, so a non-String value throws ClassCastException.
     */
    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StoryUrlMapper) this.create((String) o,
                (Continuation) continuation)).invokeSuspend(Unit.INSTANCE); // invokes the suspending lambda
    }

    public StoryUrlMapper(int arguments, Continuation continuation) {
        super(arguments, continuation);
    }

    @Override
    public final Continuation create(Object url, Continuation continuation) {
        StoryUrlMapper mapper = new StoryUrlMapper(2, continuation); // creates continuation
        mapper.url = url;
        return mapper;
    }

    /**
     * Never suspends and returns whatever parse gives for the stored url.
     */
    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        return Uri.parse((String) this.url);
    }
}
