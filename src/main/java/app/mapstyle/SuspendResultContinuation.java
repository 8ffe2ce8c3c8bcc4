/*
 * Continuation that re-enters CheckpointSummaryCollector.emit after a suspension. It stores the
 * resume value in result, sets the sign bit of label, and calls emit again with itself as the
 * continuation.
 */
package app.mapstyle;

import coroutines.internal.ResumableContinuation;
import kotlin.coroutines.Continuation;
import app.coroutines.context.Continuation2;

public final class SuspendResultContinuation extends ResumableContinuation {

  public Object result;

  public int label;

  public final CheckpointSummaryCollector collector;

  public SuspendResultContinuation(CheckpointSummaryCollector checkpointSummaryCollector, Continuation continuation) {

    super(continuation);

    this.collector = checkpointSummaryCollector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {

    this.result = obj;

    this.label |= 0x80000000;

    // The value argument is null. emit's result, including the suspended marker, is returned
    // unchanged to whoever resumed this continuation.
    return this.collector.emit(null, this);
  }
}
