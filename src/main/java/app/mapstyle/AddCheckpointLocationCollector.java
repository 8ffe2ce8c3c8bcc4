/*
 * Takes each Location emitted to it and hands it, together with the owning AddCheckpointFragment,
 * to a BindingLambda that the fragment runs through runWhenActive. create makes a fresh instance
 * that holds the emitted value. invoke builds that instance and runs invokeSuspend at once.
 * invokeSuspend never suspends, so each emission finishes in one call and returns Unit.
 */
package app.mapstyle;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import android.location.Location;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import navigation.BindingLambda;
import app.coroutines.context.Continuation2;

public final class AddCheckpointLocationCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * Set by create to the emitted value. It stays an Object here and is cast to Location only in
   * invokeSuspend.
   */
  public Object location;

  public final AddCheckpointFragment fragment;

  public AddCheckpointLocationCollector(AddCheckpointFragment addCheckpointFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = addCheckpointFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    AddCheckpointLocationCollector addCheckpointLocationCollector = new AddCheckpointLocationCollector(fragment, continuation);

    addCheckpointLocationCollector.location = obj;

    return addCheckpointLocationCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    Location location = (Location) obj;

    // Each emission gets its own instance, so one location never overwrites another that is still
    // held.
    AddCheckpointLocationCollector addCheckpointLocationCollector = (AddCheckpointLocationCollector) create(location, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    addCheckpointLocationCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    // Rethrows if the resume value carries a failure, before anything touches the fragment.
    ResultKt.throwOnFailure(obj);

    Location location = (Location) this.location;

    AddCheckpointFragment addCheckpointFragment = this.fragment;

    BindingLambda bindingLambda = new BindingLambda(7, addCheckpointFragment, location);

    int i = AddCheckpointFragment.DEFAULT_VALUE;

    // The location and fragment are bound into the lambda now, so the lambda sees this emission's
    // value whenever runWhenActive runs it.
    addCheckpointFragment.runWhenActive(bindingLambda);

    return Unit.INSTANCE;
  }
}
