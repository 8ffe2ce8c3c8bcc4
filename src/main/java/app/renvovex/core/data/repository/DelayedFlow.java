/*
 * Wraps an upstream kb.f_2. In b it passes the upstream a wrapping collector chosen by variant,
 * built around the caller's collector and the repository. Variant 0 gets a BlankIdFilterFlow, and
 * any other value gets a ViewModelSuspendLambda with tag 3.
 */
package app.renvovex.core.data.repository;

public final class DelayedFlow implements kb.f_2 {
   public final int variant;
   public final kb.f_2 upstream;
   public final MapTokenRepository repository;

   public DelayedFlow(kb.f_2 upstream, MapTokenRepository repository, int variant) {
      this.variant = variant;
      this.upstream = upstream;
      this.repository = repository;
   }

   @Override
   public final Object b(kb.g_2 collector, Ma.e_2 completion) {
      Object unit = Ia.q_2.a;
      int variant = this.variant;
      kb.f_2 upstream = this.upstream;
      MapTokenRepository repository = this.repository;
      switch(variant) {
      case 0: {
         Object outcome = upstream.b(new BlankIdFilterFlow(collector, repository), completion);
         // A COROUTINE_SUSPENDED outcome is passed through unchanged so the caller can suspend;
         // any other outcome is replaced by Ia.q_2.a.
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      default: {
         Object outcome = upstream.b(new ViewModelSuspendLambda(collector, repository, 3), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
   }
}
