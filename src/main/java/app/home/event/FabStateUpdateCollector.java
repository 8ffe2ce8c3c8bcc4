package app.home.event;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes the three bottom-navigation visibility flags into the editor it receives. Each value
 * comes from the flags map.
 */
public final class FabStateUpdateCollector extends SuspendLambda implements Function2 {
    public Object value;
    public final BottomNavigationState source;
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
        FabStateUpdateCollector fabStateUpdateCollector = (FabStateUpdateCollector) create((c0.b_2) obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        fabStateUpdateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        n6.f_2.J(obj);
        c0.b_2 editor = (c0.b_2) this.value;
        BottomNavigationState bottomNavigationState = this.source;
        c0.f_2 ticketVisibleKey = bottomNavigationState.ticketVisibleFlag;
        // All three flags are read from the same menu item id.
        Integer num = new Integer(2131362709);
        Map map = this.flags;
        Boolean ticketVisible = (Boolean) map.get(num);
        // A missing entry hides the ticket item, because the default is false.
        editor.e(ticketVisibleKey, ticketVisible != null ? ticketVisible.booleanValue() : false);
        c0.f_2 storyVisibleKey = bottomNavigationState.storyVisibleFlag;
        Boolean storyVisible = (Boolean) map.get(new Integer(2131362709));
        // A missing entry keeps the story item shown, unlike the ticket default above. The
        // marketplace item below behaves the same way.
        editor.e(storyVisibleKey, storyVisible != null ? storyVisible.booleanValue() : true);
        c0.f_2 marketplaceVisibleKey = bottomNavigationState.marketplaceVisibleFlag;
        Boolean marketplaceVisible = (Boolean) map.get(new Integer(2131362709));
        editor.e(marketplaceVisibleKey, marketplaceVisible != null ? marketplaceVisible.booleanValue() : true);
        return Unit.INSTANCE;
    }
}
