/*
 * Resume state for TicketBookingRepository.updateTicketBooking, with slots for a booking id, a
 * repository, an UpdateTicketBookingRequest, the label and the last result; resuming re-enters
 * updateTicketBooking with itself.
 */
package app.renvovex.core.data.repository;

import app.renvovex.core.data.api.request.UpdateTicketBookingRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TicketBookingUpdateContinuation extends ContinuationImpl {
    public String bookingId;
    public int label;
    public TicketBookingRepository repository;
    public UpdateTicketBookingRequest request;
    public Object result;
    public final TicketBookingRepository owner;

    public TicketBookingUpdateContinuation(TicketBookingRepository ticketBookingRepository, Continuation continuation) {
        super(continuation);
        this.owner = ticketBookingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label 2 becomes -2147483646 and its
        // low bits stay.
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null first argument and this object as the continuation; whatever the
        // method returns, including a suspension marker, is returned unchanged.
        return this.owner.updateTicketBooking(null, this);
    }
}
