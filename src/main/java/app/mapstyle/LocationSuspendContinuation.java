/*
 * Resumes CheckpointSummaryCollector.emit after it suspends. invokeSuspend records the resume
 * value, sets the sign bit of label, and calls emit again with this object as its continuation.
 */
package app.mapstyle;

import coroutines.internal.ResumableContinuation;
import kotlin.coroutines.Continuation;
import app.coroutines.context.Continuation2;

public final class LocationSuspendContinuation extends ResumableContinuation {

  public Object result;

  public int label;

  public final CheckpointSummaryCollector collector;

  public LocationSuspendContinuation(CheckpointSummaryCollector checkpointSummaryCollector, Continuation continuation) {

    super(continuation);

    this.collector = checkpointSummaryCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    this.result = obj;

    this.label |= 0x80000000;

    // Passes null as the value. Whatever emit returns, the suspended marker included, goes
    // straight back to the resumer.
    return this.collector.emit(null, this);
  }
}
