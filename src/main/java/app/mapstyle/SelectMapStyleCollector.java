package app.mapstyle;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.view.SelectMapStyleFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import app.coroutines.context.Continuation2;

/**
 * For each emitted style string, queues a ValueLambda on the fragment through runWhenActive, so
 * the work waits until the fragment is active.
 */
public final class SelectMapStyleCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  public Object style;

  public final SelectMapStyleFragment fragment;

  public SelectMapStyleCollector(SelectMapStyleFragment selectMapStyleFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = selectMapStyleFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    SelectMapStyleCollector selectMapStyleCollector = new SelectMapStyleCollector(fragment, continuation);

    selectMapStyleCollector.style = obj;

    return selectMapStyleCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    String str = (String) obj;

    SelectMapStyleCollector selectMapStyleCollector = (SelectMapStyleCollector) create(str, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    selectMapStyleCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    // This value may be null if the flow emits null. It is passed on to the lambda unchecked.
    String str = (String) this.style;

    SelectMapStyleFragment fragment = this.fragment;

    int i = SelectMapStyleFragment.INITIAL_VALUE;

    // The cards show the style once the sheet is the current destination.
    fragment.runWhenActive(() -> {
      fragment.showSelected(str);
      return Unit.INSTANCE;
    });

    return Unit.INSTANCE;
  }
}
