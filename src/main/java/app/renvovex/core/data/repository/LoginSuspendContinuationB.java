/*
 * A ContinuationImpl for CheckpointRepository.syncCheckpoints that can hold the repository and two
 * strings across a suspension. invokeSuspend stores the result, sets the label's sign bit and
 * calls syncCheckpoints again with two nulls and itself.
 */
package app.renvovex.core.data.repository;

public final class LoginSuspendContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public CheckpointRepository savedRepository;
   public String firstText;
   public String secondText;
   public Object result;
   public int label;
   public final CheckpointRepository repository;

   public LoginSuspendContinuationB(CheckpointRepository this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.repository = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.repository.syncCheckpoints(null, null, this);
   }
}
