/*
 * Suspend lambda that records a sign-in time in DataStore preferences. create keeps the
 * MutablePreferences argument in value, and invoke runs the copy's body at once. The body stores
 * the current time in milliseconds as a Long under the AuthRepository's signInTimestampKey.
 */
package app.renvovex.core.data.repository;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceTimestampWriteAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object value;
   public final AuthRepository repository;

   public PreferenceTimestampWriteAction(AuthRepository repository, Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PreferenceTimestampWriteAction action = new PreferenceTimestampWriteAction(this.repository, completion);
      // The preferences object is stored on the new instance only; the receiver of create is left
      // untouched.
      action.value = value;
      return action;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // A value that is not a MutablePreferences fails the cast; the body writes into the same
      // object, so the write is visible to whoever passed it in.
      PreferenceTimestampWriteAction action = (PreferenceTimestampWriteAction)this.create((MutablePreferences)preferences, (Continuation)completion);
      action.invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Throws only when the resume value is a failed Result; the Unit passed by invoke goes
      // through.
      kotlin.ResultKt.throwOnFailure(result);
      ((MutablePreferences)this.value).set(this.repository.signInTimestampKey, new Long(System.currentTimeMillis()));
      return Unit.INSTANCE;
   }
}
