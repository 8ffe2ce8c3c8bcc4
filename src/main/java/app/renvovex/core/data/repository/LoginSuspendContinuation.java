/*
 * A ContinuationImpl for BlankIdFilterFlow.e, with slots for three saved objects, a Boolean and a
 * boolean next to label and result. invokeSuspend records the result, sets the label's sign bit
 * and calls owner.e with null and this.
 */
package app.renvovex.core.data.repository;

public final class LoginSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public Object savedValue;
   public Object savedItem;
   public Object savedElement;
   public Boolean savedFlag;
   public boolean savedCondition;
   public final BlankIdFilterFlow owner;

   public LoginSuspendContinuation(BlankIdFilterFlow this$0, kotlin.coroutines.Continuation $completion) {
      super($completion);
      this.owner = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.owner.e(null, this);
   }
}
