package app.renvovex.insets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.renvovex.feature.adventure.review.view.MainFragment;

/**
 * Runs for each emitted Boolean and copies it onto the bottom sheet behavior's K field.
 */
public final class MainFragmentFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  public boolean value;

  public final MainFragment fragment;

  public MainFragmentFlagCollector(MainFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    MainFragmentFlagCollector collector = new MainFragmentFlagCollector(fragment, continuation);
    // Each emission gets a fresh instance that holds its own value for invokeSuspend.
    collector.value = (Boolean) obj;
    return collector;
  }

  @Override
  public final Object invoke(Object bool, Object completion) {
    ((Boolean) bool).booleanValue();
    return ((MainFragmentFlagCollector) create(bool, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    boolean bool = this.value;

    int i = MainFragment.DEFAULT_FLAG;
    fragment.getBottomSheetBehavior().setDraggable(bool);

    return Unit.INSTANCE;
  }
}
