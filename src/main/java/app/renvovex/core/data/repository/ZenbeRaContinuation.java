/*
 * Keeps the state of AdventureImageResolver.e across suspensions. Besides label and result, it has
 * slots for the resolver, a kb.g_2 collector, a destination Collection, an Iterator, the current
 * Adventure and a second Collection. invokeSuspend records the result, sets the label's sign bit
 * and calls resolver.e with null and itself.
 */
package app.renvovex.core.data.repository;

import app.renvovex.core.data.model.Adventure;
import java.util.Collection;
import java.util.Iterator;

public final class ZenbeRaContinuation extends Oa.c_2 {
   public Object result;
   public int label;
   public AdventureImageResolver savedResolver;
   public kb.g_2 savedCollector;
   public Collection destination;
   public Iterator iterator;
   public Adventure adventure;
   public Collection savedDestination;
   public final AdventureImageResolver resolver;

   public ZenbeRaContinuation(AdventureImageResolver this$0, Ma.e_2 $completion) {
      super($completion);
      this.resolver = this$0;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.resolver.e(null, this);
   }
}
