/*
 * Suspend lambda that takes a URL string and returns whatever Navigator.parse makes of it. invoke
 * stores the string on a fresh copy through create, then runs invokeSuspend, which does not
 * suspend.
 */
package app.belmetra;

import base.Unit;
import app.coroutines.context.Continuation2;
import coroutines.internal.SuspendLambda;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import navigation.Navigator;
import outcome.ResultKt;

/**
 * Maps a URL string through the navigator.
 */
public final class StoryUrlMapper extends SuspendLambda implements Function2 {

    public Object url;

    @Override
    public final Object invoke(Object o, Object continuation) {
        return ((StoryUrlMapper) this.create((String) o,
                (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE); // invokes the suspending lambda
    }

    /**
     * create always passes 2 as the arity.
     */
    public StoryUrlMapper(int arguments, Continuation2 continuation) {
        super(arguments, continuation);
    }

    @Override
    public final Continuation2 create(Object url, Continuation2 continuation) {
        StoryUrlMapper mapper = new StoryUrlMapper(2, continuation); // creates continuation
        mapper.url = url;
        return mapper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // A failed incoming result is thrown before parsing, and a url that is not a String fails
        // at this cast.
        return Navigator.parse((String) this.url);
    }
}
