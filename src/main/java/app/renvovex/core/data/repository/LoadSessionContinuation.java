/*
 * Carries the label, the result and one savedState slot for MapTokenRepository.loadSession.
 * invokeSuspend records the result, sets the label's sign bit and calls the static loadSession
 * with the repository, null and itself.
 */
package app.renvovex.core.data.repository;

public final class LoadSessionContinuation extends Oa.c_2 {
   public Object savedState;
   public Object result;
   public int label;
   public final MapTokenRepository repository;

   public LoadSessionContinuation(MapTokenRepository this$0, Ma.e_2 $completion) {
      super($completion);
      this.repository = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return MapTokenRepository.loadSession(this.repository, null, this);
   }
}
