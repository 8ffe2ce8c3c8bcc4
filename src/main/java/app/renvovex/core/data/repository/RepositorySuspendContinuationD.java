package app.renvovex.core.data.repository;

public final class RepositorySuspendContinuationD extends Oa.c_2 {
   public Object result;
   public int label;
   public final ViewModelSuspendLambda owner;

   public RepositorySuspendContinuationD(ViewModelSuspendLambda this$0, Ma.e_2 $completion) {
      super($completion);
      this.owner = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // ViewModelSuspendLambda.e gets null on resume, so the value it continues with must come
      // from this object's result field.
      return this.owner.e(null, this);
   }
}
