/*
 * Takes each emitted style string for a SelectMapStyleFragment, wraps it in a ValueLambda and
 * passes that to the fragment's runWhenActive. A fresh instance per emission holds the string, and
 * invokeSuspend completes without suspending.
 */
package app.mapstyle;

import intrinsics.CoroutineSingletons;
import functions.Function2;
import app.coroutines.context.Continuation2;
import app.renvovex.feature.adventurev2.view.SelectMapStyleFragment;
import coroutines.internal.SuspendLambda;
import core.Unit;
import navigation.ValueLambda;
import support.ResultKt;

public final class SelectMapStyleCollector extends SuspendLambda implements Function2 {

  public Object style;

  public final SelectMapStyleFragment fragment;

  public SelectMapStyleCollector(SelectMapStyleFragment selectMapStyleFragment, Continuation2 continuation) {

    super(2, continuation);

    this.fragment = selectMapStyleFragment;
  }

  @Override
  public final Continuation2 create(Object obj, Continuation2 continuation) {

    SelectMapStyleCollector selectMapStyleCollector = new SelectMapStyleCollector(fragment, continuation);

    selectMapStyleCollector.style = obj;

    return selectMapStyleCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    // A non-String emission fails this cast with ClassCastException. A null passes through as the
    // style.
    String str = (String) obj;

    SelectMapStyleCollector selectMapStyleCollector = (SelectMapStyleCollector) create(str, (Continuation2) obj2);

    Unit unit = Unit.INSTANCE;

    selectMapStyleCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    String str = (String) this.style;

    ValueLambda valueLambda = new ValueLambda(str, 3);

    int i = SelectMapStyleFragment.INITIAL_VALUE;

    // The string is captured now, so the lambda uses this emission's value whenever it runs.
    this.fragment.runWhenActive(valueLambda);

    return Unit.INSTANCE;
  }
}
