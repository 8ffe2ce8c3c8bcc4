/*
 * Resume state for TicketBookingRepository.bookTicket, with slots for a destination id, a
 * repository, the label and the last result; resuming re-enters bookTicket with itself.
 */
package app.renvovex.core.data.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaceDestinationContinuation extends ContinuationImpl {
   public String destinationId;
   public int label;
   public TicketBookingRepository repository;
   public Object result;
   public final TicketBookingRepository owner;

   public PlaceDestinationContinuation(TicketBookingRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-enters bookTicket with null, null, 0 and null, and passes this object as the
      // continuation.
      return this.owner.bookTicket(null, null, 0, null, this);
   }
}
