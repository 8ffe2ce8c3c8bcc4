/*
 * Fails a pending update's acknowledgement. It completes the message's ack exceptionally with the
 * given cause, or with a new CancellationException when the cause is null.
 */
package collectors

import concurrency.CompletableResult
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

object DataStoreCancelHandler : Lambda<Unit>(2), Function2<UpdateMessage<Any?>, Throwable?, Unit> {
  override fun invoke(p0: UpdateMessage<Any?>, p1: Throwable?) {
    val cancellationException =
      p1 ?: CancellationException("DataStore scope was cancelled before updateData could complete")
    (p0.ack as CompletableResult).completeExceptionally(cancellationException)
  }
}
