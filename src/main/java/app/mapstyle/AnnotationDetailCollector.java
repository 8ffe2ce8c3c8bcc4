/*
 * Reacts to each selection emitted for an AdventureMapFragment. A null selection removes that
 * fragment through its parent fragment manager. A non-null selection is written into the
 * annotation-detail view model's state flow and then applied to the fragment's view binding.
 * create and invoke build a fresh instance per emission and run invokeSuspend at once; it never
 * suspends and returns Unit.
 */
package app.mapstyle;

import app.selection.SelectionState;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import navigation.BindingLambda;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import utils.CommonUtils;
import kotlin.Unit;
import app.coroutines.context.Continuation2;

public final class AnnotationDetailCollector extends SuspendLambda implements Function2<Object, Object, Object> {

  /**
   * Set by create to the emitted SelectionState. It may be null, which is the removal case.
   */
  public Object annotation;

  public final AdventureMapFragment fragment;

  public AnnotationDetailCollector(AdventureMapFragment adventureMapFragment, Continuation continuation) {

    super(2, continuation);

    this.fragment = adventureMapFragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {

    AnnotationDetailCollector annotationDetailCollector = new AnnotationDetailCollector(fragment, continuation);

    annotationDetailCollector.annotation = obj;

    return annotationDetailCollector;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {

    SelectionState selectionState = (SelectionState) obj;

    AnnotationDetailCollector annotationDetailCollector = (AnnotationDetailCollector) create(selectionState, (Continuation) obj2);

    Unit unit = Unit.INSTANCE;

    annotationDetailCollector.invokeSuspend(unit);

    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

    ResultKt.throwOnFailure(obj);

    SelectionState selectionState = (SelectionState) this.annotation;

    AdventureMapFragment adventureMapFragment = this.fragment;

    if (selectionState == null) {

      FragmentManager fragmentManager = adventureMapFragment.getParentFragmentManager();

      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // Without a selection the card leaves its host.
      transaction.remove(adventureMapFragment);

      // commit schedules the removal rather than running it at once. The fragment stays attached
      // until the manager executes its pending transactions.
      transaction.commit();

    } else {

      AnnotationDetailViewModel annotationDetailViewModel = adventureMapFragment.getAnnotationDetailViewModel();

      MutableStateFlow mutableStateFlow = annotationDetailViewModel.selectedAnnotation;

      Object current;

      // Replace the selection atomically
      do {

        // compareAndSet fails if another writer changed the value between the read and the set.
        // The loop then rereads and retries until this selection is stored; the previous value is
        // dropped either way.
        current = mutableStateFlow.getValue();

      } while (!mutableStateFlow.compareAndSet(current, selectionState));

      BindingLambda bindingLambda = new BindingLambda(9, selectionState, adventureMapFragment);

      ViewBinding bindingRef = adventureMapFragment.getBinding();

      // The binding must exist at this point. A null binding throws here instead of reaching the
      // lambda.
      CommonUtils.checkNotNullNoMessage(bindingRef);

      // Runs immediately against the current binding, after the view model already holds the new
      // selection.
      bindingLambda.invoke(bindingRef);
    }
    return Unit.INSTANCE;
  }
}
