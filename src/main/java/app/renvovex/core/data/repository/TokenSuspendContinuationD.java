package app.renvovex.core.data.repository;

public final class TokenSuspendContinuationD extends Oa.c_2 {
   public Object result;
   public int label;
   public final PlaceFlowCollector owner;

   public TokenSuspendContinuationD(PlaceFlowCollector this$0, Ma.e_2 $completion) {
      super($completion);
      this.owner = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // On resume PlaceFlowCollector.e sees null, so result and label here must carry the whole
      // state.
      return this.owner.e(null, this);
   }
}
