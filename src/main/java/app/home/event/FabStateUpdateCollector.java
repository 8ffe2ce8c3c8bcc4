/*
 * A suspend lambda that writes three Boolean visibility flags, whose keys are held by a
 * BottomNavigationState, into a MutablePreferences editor. Each value is read from an
 * Integer-keyed map. create copies the source and the map into a fresh instance and stores the
 * editor in value. invoke then runs invokeSuspend, which writes all three keys synchronously and
 * never suspends.
 */
package app.home.event;

import java.util.Map;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FabStateUpdateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final BottomNavigationState source;
    /**
     * Keys are boxed Integer ids and values are Booleans; an absent key falls back to that flag's
     * default rather than failing.
     */
    public final Map flags;

    public FabStateUpdateCollector(BottomNavigationState source, Map flags, Continuation completion) {
        super(2, completion);
        this.source = source;
        this.flags = flags;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FabStateUpdateCollector fabStateUpdateCollector = new FabStateUpdateCollector(this.source, this.flags, continuation);
        fabStateUpdateCollector.value = obj;
        return fabStateUpdateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        FabStateUpdateCollector fabStateUpdateCollector = (FabStateUpdateCollector) create((MutablePreferences) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is returned directly.
        fabStateUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences editor = (MutablePreferences) this.value;
        BottomNavigationState bottomNavigationState = this.source;
        Preferences.Key<Boolean> ticketVisibleKey = bottomNavigationState.ticketVisibleFlag;
        // Each flag is read from its own menu item id: ticket, story, marketplace.
        Integer num = new Integer(2131362709);
        Map map = this.flags;
        Boolean ticketVisible = (Boolean) map.get(num);
        // A missing ticket entry writes false, but the story and marketplace entries below default
        // to true. For example, a map holding only story→false writes ticket false, story false
        // and marketplace true.
        editor.set(ticketVisibleKey, ticketVisible != null ? ticketVisible.booleanValue() : false);
        Preferences.Key<Boolean> storyVisibleKey = bottomNavigationState.storyVisibleFlag;
        Boolean storyVisible = (Boolean) map.get(new Integer(app.renvovex.feature.homev2.R.id.story));
        editor.set(storyVisibleKey, storyVisible != null ? storyVisible.booleanValue() : true);
        Preferences.Key<Boolean> marketplaceVisibleKey = bottomNavigationState.marketplaceVisibleFlag;
        Boolean marketplaceVisible = (Boolean) map.get(new Integer(app.renvovex.feature.homev2.R.id.marketplace));
        editor.set(marketplaceVisibleKey, marketplaceVisible != null ? marketplaceVisible.booleanValue() : true);
        return Unit.INSTANCE;
    }
}
