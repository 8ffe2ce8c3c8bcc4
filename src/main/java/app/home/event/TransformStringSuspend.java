/*
 * Suspend lambda that passes its single String input to StringTransformer.transform and returns
 * the result; create stores the input on a new instance and invoke runs that instance at once.
 */
package app.home.event;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import text.StringTransformer;

public final class TransformStringSuspend extends SuspendLambda implements Function2 {

  public Object input;

  /**
   * The caller supplies the arity here, but create always builds the new instance with arity 2.
   */
  public TransformStringSuspend(int i, Continuation continuation) {
    super(i, continuation);
  }

  public final Continuation create(Object obj, Continuation continuation) {
    TransformStringSuspend transformStatusSuspend = new TransformStringSuspend(2, continuation);
    transformStatusSuspend.input = obj;
    return transformStatusSuspend;
  }

  public final Object invoke(Object obj, Object obj2) {
    // The first argument is cast to String, so a non-String input fails with a ClassCastException.
    return ((TransformStringSuspend) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    return StringTransformer.transform((String) this.input);
  }
}
