// First-commit members of ViewModelFactoryDispatcher that can't compile (minified kb/Ma/Na/Ia/X0/Ua
// names; case 8 wraps the collector for booking.BookingFlowCollector and case 14 in
// map.MapFlowCollector, classes that exist nowhere in the tree), left out of the build
// (excluded-sources.txt, README). The build constructs the dispatcher only with variant 1
// (auth MainViewModel), 5 and 17 (home MainViewModel), 4 (survey questions) and 15 (unwrapped load
// states of the adventure map and survey), whose live forms are in ViewModelFactoryDispatcher.
package app.renvovex.core.data.repository;

import app.renvovex.feature.adventurev2.viewmodel.SurveyViewModel;
import app.renvovex.feature.homev2.telravo.TelraVoViewModel;
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel;
import app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel;
import app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel;
import app.renvovex.subfeature.map.viewmodel.MapViewModel;
import booking.BookingFlowCollector;
import app.home.event.ResultArrayFactory;
import map.MapFlowCollector;
import ticket.booking.ui.MainViewModelLoadCollector;

/**
 * Picks, by variant, how the source is collected: most variants wrap the downstream collector in a
 * ViewModelSuspendLambda tied to an owner, while variants 0 and 14 use other wrapper collectors
 * and variants 11 and 16 combine an array of flows.
 */
abstract class ViewModelFactoryDispatcherAside {
   /**
    * Selects the branch of b; variants with no case (1, 5, 17 and above) collect nothing.
    */
   public final int variant = 0;
   public final Object source = null;
   /**
    * Cast per branch to the repository, view model or error that the wrapping collector reads
    * from.
    */
   public final Object owner = null;

   /**
    * Collects the source through the collector chosen by variant and returns either the
    * COROUTINE_SUSPENDED marker or the unit value, so a caller can tell whether collection has
    * finished.
    */
   public final Object b(kb.g_2 collector, Ma.e_2 completion) {
      // Used only by variant 16 as the factory for the combined array.
      kb.d0_2 arrayFactory = kb.d0_2.a;
      Object unit = Ia.q_2.a;
      int variant = this.variant;
      Object owner = this.owner;
      Object source = this.source;
      switch(variant) {
      case 0: {
         Object outcome = ((kb.f_2)source).b(new AdventureImageResolver(collector, (AdventureRepository)owner), completion);
         // The suspension marker is passed back unchanged so the caller resumes later. A finished
         // result is replaced by unit because values reach the downstream collector through emit,
         // not through the return value.
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 2: {
         // The tag given to ViewModelSuspendLambda is not the variant number: for example, variant
         // 2 passes 1, variant 4 passes 4 and variant 15 passes 12.
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (PurchaseHistoryRepository)owner, 1), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 3: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (RealtimeConfigRepository)owner, 2), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 4: {
         // With tag 4, loaded surveys become the survey view model's question, and every other
         // load state passes through unchanged.
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (SurveyViewModel)owner, 4), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 6: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (X0.e_2)owner, 5), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 7: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (X0.u_2)owner, 6), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 8: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (BookingFlowCollector)owner, 7), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 9: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (TelraVoViewModel)owner, 8), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 10: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (SelectDateViewModel)owner, 9), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 11: {
         // Here the source is an array of flows rather than a single flow, and the cast fails if a
         // single flow is given.
         kb.f_2[] flows = (kb.f_2[])source;
         Object outcome = X0.f_2.o(completion, new ResultArrayFactory(flows, 1),
               new MainViewModelLoadCollector(null, (app.renvovex.feature.ticket.booking.main.MainViewModel)owner), collector, flows);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 12: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (AnnotationDetailViewModel)owner, 10), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 13: {
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (CheckpointDetailViewModel)owner, 11), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 14: {
         Object outcome = ((kb.f_2)source).b(new MapFlowCollector(collector, (MapViewModel)owner), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 15: {
         // The owner is the error that tag 12 throws when a loaded state carries null data.
         Object outcome = ((kb.f_2)source).b(new ViewModelSuspendLambda(collector, (Throwable)owner, 12), completion);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      case 16: {
         kb.f_2[] flows = (kb.f_2[])source;
         // Same call shape as variant 11, but it uses the shared factory and an app.flow2.K_2
         // collector built around the owner.
         Object outcome = X0.f_2.o(completion, arrayFactory, new app.flow2.K_2(null, (Ua.r_2)owner), collector, flows);
         return outcome == Na.a_2.COROUTINE_SUSPENDED ? outcome : unit;
      }
      }
      // Reached only by variants with no case, which return unit without collecting the source at
      // all.
      return unit;
   }
}
