package app.renvovex.core.data.repository;

import app.renvovex.core.data.api.response.TokenResponse;

public final class SaveTokenAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public Object preferences;
   public final MapTokenRepository repository;
   public final TokenResponse response;

   public SaveTokenAction(MapTokenRepository repository, TokenResponse response, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.repository = repository;
      this.response = response;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      // The response is carried into every new instance, so each run writes the same token data.
      SaveTokenAction action = new SaveTokenAction(this.repository, this.response, completion);
      action.preferences = value;
      return action;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SaveTokenAction action = (SaveTokenAction)this.create((androidx.datastore.preferences.core.MutablePreferences)p1, (kotlin.coroutines.Continuation)p2);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure($result);
      androidx.datastore.preferences.core.MutablePreferences prefs = (androidx.datastore.preferences.core.MutablePreferences)this.preferences;
      MapTokenRepository repository = this.repository;
      androidx.datastore.preferences.core.Preferences.Key tokenProperty = repository.tokenCache;
      TokenResponse content = this.response;
      // If getData() returns null this throws before either key is written, so nothing is stored
      // at all.
      prefs.set(tokenProperty, content.getData().getToken());
      // networkCache gets the pass and tokenCache the token; swapping the keys would mix the two
      // values.
      androidx.datastore.preferences.core.Preferences.Key passProperty = repository.networkCache;
      prefs.set(passProperty, content.getData().getPass());
      return kotlin.Unit.INSTANCE;
   }
}
