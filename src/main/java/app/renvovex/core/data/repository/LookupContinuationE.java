/*
 * Resume state for AdventureRepository.fetchAdventure: it keeps the label and last result, and
 * re-enters fetchAdventure with two nulls and itself when resumed.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookupContinuationE extends ContinuationImpl {
   public int label;
   public final AdventureRepository owner;
   public Object result;

   public LookupContinuationE(AdventureRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Adds only the sign bit, turning label 1 into -2147483647 while the low bits keep their
      // value.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchAdventure(null, null, this);
   }
}
