/*
 * Continuation object that stores the resumed result and re-enters
 * PushNotificationRegistrar.refreshUserData with itself, so that method gets back its own saved
 * state.
 */
package app.home.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshUserContinuation extends ContinuationImpl {
  public final PushNotificationRegistrar step;

  public Object result;

  public int flags;

  public RefreshUserContinuation(PushNotificationRegistrar pushNotificationRegistrar, Continuation continuation) {
    super(continuation);
    this.step = pushNotificationRegistrar;
  }

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is set; the other flag bits are kept.
    this.flags |= Integer.MIN_VALUE;
    return this.step.refreshUserData(this);
  }
}
