/*
 * A two-argument Ua.p_2 action bound to a MapTokenRepository. create makes a copy that stores its
 * first argument in preferences. invokeSuspend then calls d on that object with the repository's
 * networkCache and then with its tokenCache.
 */
package app.renvovex.core.data.repository;

public final class SaveSessionAction extends Oa.i_2 implements Ua.p_2 {
   public Object preferences;
   public final MapTokenRepository repository;

   public SaveSessionAction(MapTokenRepository repository, Ma.e_2 completion) {
      super(2, completion);
      this.repository = repository;
   }

   @Override
   public final Ma.e_2 create(Object value, Ma.e_2 completion) {
      SaveSessionAction action = new SaveSessionAction(this.repository, completion);
      action.preferences = value;
      return action;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // invoke builds a fresh copy for every call and runs its body at once. It always returns
      // Ia.q_2.a, ignoring the body's own return value; a first argument that is not a c0.b_2
      // fails the cast.
      SaveSessionAction action = (SaveSessionAction)this.create((c0.b_2)p1, (Ma.e_2)p2);
      Ia.q_2 unit = Ia.q_2.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Na.a_2 suspended = Na.a_2.COROUTINE_SUSPENDED;
      n6.f_2.J($result);
      c0.b_2 it = (c0.b_2)this.preferences;
      MapTokenRepository repository = this.repository;
      it.d(repository.networkCache);
      it.d(repository.tokenCache);
      return Ia.q_2.a;
   }
}
