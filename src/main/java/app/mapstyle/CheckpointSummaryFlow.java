/*
 * Wraps a source flow so that each downstream collector receives its values through a
 * CheckpointSummaryCollector tied to an AdventureMapFragment. kind selects that collector's mode:
 * kind 0 passes 0, and any other kind passes 1.
 */
package app.mapstyle;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.coroutines.context.Continuation2;

public final class CheckpointSummaryFlow implements Flow {
  public final int kind;

  public final Flow source;

  public final AdventureMapFragment fragment;

  public CheckpointSummaryFlow(Flow flow, AdventureMapFragment adventureMapFragment, int i) {

    this.kind = i;

    this.source = flow;

    this.fragment = adventureMapFragment;
  }

  @Override
  public final Object collect(FlowCollector flowCollector, Continuation continuation) {

    Unit unit = Unit.INSTANCE;

    int i = this.kind;

    Flow flow = this.source;

    AdventureMapFragment adventureMapFragment = this.fragment;

    switch (i) {
      case 0:
        Object collect = flow.collect(new CheckpointSummaryCollector(flowCollector, adventureMapFragment, 0), continuation);

        // The suspended marker must go back unchanged so the caller suspends as well. Any other
        // result means collection has finished, and Unit is returned.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return collect;
        }

        return unit;
      default:
        Object collect2 = flow.collect(new CheckpointSummaryCollector(flowCollector, adventureMapFragment, 1), continuation);

        if (collect2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
          return collect2;
        }

        return unit;
    }
  }
}
