/*
 * Continuation for PushNotificationRegistrar.registerPushNotifications: on resume it records the
 * result, sets the top bit of flags and calls that method again with itself.
 */
package app.home.event;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterPushContinuation extends ContinuationImpl {
  public final PushNotificationRegistrar step;

  /**
   * firstStep and secondStep are not written in this class; registerPushNotifications receives
   * this object and can reach them.
   */
  public PushNotificationRegistrar firstStep;

  public PushNotificationRegistrar secondStep;

  public Object result;

  public int flags;

  public RegisterPushContinuation(PushNotificationRegistrar pushNotificationRegistrar, Continuation continuation) {
    super(continuation);
    this.step = pushNotificationRegistrar;
  }

  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.flags |= Integer.MIN_VALUE;
    return this.step.registerPushNotifications(this);
  }
}
