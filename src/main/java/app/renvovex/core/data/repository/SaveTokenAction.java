/*
 * A two-argument Ua.p_2 action bound to a MapTokenRepository and one TokenResponse. create makes a
 * copy holding the first argument. invokeSuspend calls e on that object twice: first with
 * tokenCache and the response's token, then with networkCache and its pass.
 */
package app.renvovex.core.data.repository;

import app.renvovex.core.data.api.response.TokenResponse;

public final class SaveTokenAction extends Oa.i_2 implements Ua.p_2 {
   public Object preferences;
   public final MapTokenRepository repository;
   public final TokenResponse response;

   public SaveTokenAction(MapTokenRepository repository, TokenResponse response, Ma.e_2 completion) {
      super(2, completion);
      this.repository = repository;
      this.response = response;
   }

   @Override
   public final Ma.e_2 create(Object value, Ma.e_2 completion) {
      SaveTokenAction action = new SaveTokenAction(this.repository, this.response, completion);
      action.preferences = value;
      return action;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each invoke works on a fresh copy, so separate calls never share the preferences slot. The
      // returned value is always Ia.q_2.a.
      SaveTokenAction action = (SaveTokenAction)this.create((c0.b_2)p1, (Ma.e_2)p2);
      Ia.q_2 unit = Ia.q_2.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Na.a_2 suspended = Na.a_2.COROUTINE_SUSPENDED;
      n6.f_2.J($result);
      c0.b_2 prefs = (c0.b_2)this.preferences;
      MapTokenRepository repository = this.repository;
      c0.f_2 tokenProperty = repository.tokenCache;
      TokenResponse content = this.response;
      // The token is paired with tokenCache and the pass with networkCache; swapping the two keys
      // would put each value under the other's key.
      prefs.e(tokenProperty, content.getData().getToken());
      c0.f_2 passProperty = repository.networkCache;
      prefs.e(passProperty, content.getData().getPass());
      return Ia.q_2.a;
   }
}
