package app.renvovex.core.data.repository;

public final class SaveSessionAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object preferences;
   public final MapTokenRepository repository;

   public SaveSessionAction(MapTokenRepository repository, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.repository = repository;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // A fresh instance per call keeps the preferences value of one run from leaking into another
      // run of the action.
      SaveSessionAction action = new SaveSessionAction(this.repository, completion);
      action.preferences = value;
      return action;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SaveSessionAction action = (SaveSessionAction)this.create((androidx.datastore.preferences.core.MutablePreferences)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // The body has no suspension point, so its return value is dropped and unit is returned
      // directly.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      androidx.datastore.preferences.core.MutablePreferences it = (androidx.datastore.preferences.core.MutablePreferences)this.preferences;
      MapTokenRepository repository = this.repository;
      // Makes the same call for networkCache and then tokenCache, the two keys SaveTokenAction
      // writes.
      it.remove(repository.networkCache);
      it.remove(repository.tokenCache);
      return kotlin.Unit.INSTANCE;
   }
}
