/*
 * Starts adventure loading from a token. This two-argument suspend lambda receives a String,
 * checks it, and passes it to the view model's loadAdventureList. create stores the token on a
 * fresh instance bound to the same model. invoke runs invokeSuspend immediately and returns Unit
 * whatever the body yields.
 */
package zenbera;

import app.renvovex.core.data.model.Adventure;
import app.renvovex.feature.homev2.main.adventure.ZenbeRaViewModel;
import app.data.Collections2;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import utils.CommonUtils;
import app.renvovex.core.data.repository.AdventureErrorHandler;
import app.renvovex.core.data.repository.EmitLoadingState;
import app.renvovex.core.data.repository.ViewModelFactoryDispatcher;
import app.coroutines.context.Continuation2;
import app.ui2.BaseViewModel;

public final class LoadAdventuresCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ZenbeRaViewModel model;
    /**
     * Set only by create, and read back as a String in invokeSuspend.
     */
    public Object token;

    public LoadAdventuresCoroutine(final ZenbeRaViewModel model, final Continuation n) {
        super(2, n);
        this.model = model;
    }

    @Override
    public final Continuation create(final Object token, final Continuation n) {
        final LoadAdventuresCoroutine loadAdventuresCoroutine = new LoadAdventuresCoroutine(this.model, n);
        loadAdventuresCoroutine.token = token;
        return loadAdventuresCoroutine;
    }

    /**
     * The first argument must be a String; any other type fails the cast with ClassCastException
     * before the model is touched.
     */
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LoadAdventuresCoroutine loadAdventuresCoroutine = (LoadAdventuresCoroutine) this.create((String) o, (Continuation) o2);
        final Unit instance = Unit.INSTANCE;
        loadAdventuresCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final String s = (String) this.token;
        final ZenbeRaViewModel model = this.model;
        // Calling getClass() on config works as a null check: a null config throws
        // NullPointerException before the token is checked or any loading starts.
        final AdventureRefresher config = model.config;
        config.getClass();
        // The token goes to checkParameterNotNull under the name "mapBoxToken" before
        // loadAdventureList sees it.
        CommonUtils.checkParameterNotNull(s, "mapBoxToken");
        // The user's shared adventure query (AdventureRepository.adventures: planned, running and
        // finished, one cached flow per user), the summaries mapped with the token, and the two
        // combinations into statusState and mutableUiState are the view model's loadAdventureList,
        // the Kotlin form of this body.
        model.loadAdventureList(s);
        return Unit.INSTANCE;
    }
}
