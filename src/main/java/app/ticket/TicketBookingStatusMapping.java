/*
 * Builds a table that maps each TicketBooking.Status ordinal to a case number from 1 to 9, so that
 * a switch over a status can branch on plain ints. For example, OrderSuccess maps to 6 and
 * OrderExpired to 9.
 */
package app.ticket;

import app.renvovex.core.data.model.TicketBooking;

public abstract class TicketBookingStatusMapping {
    public static final int[] $SwitchMap$app$mdpl$core$data$model$TicketBooking$Status;

    // Maps each booking status ordinal to its switch case index.
    static {
        // The array is sized from the enum when the class loads, so any status not listed below
        // keeps the value 0.
        int[] ordinals = new int[TicketBooking.Status.values().length];
        // Each entry has its own guard: if a listed constant is missing at run time, the
        // NoSuchFieldError is swallowed and only that one entry stays 0.
        try {
            ordinals[TicketBooking.Status.OrderReceived.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.InvalidContact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.WaitingData.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.WaitingPayment.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.OrderOnProcess.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.OrderSuccess.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.OrderFailed.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.OrderCanceled.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TicketBooking.Status.OrderExpired.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mdpl$core$data$model$TicketBooking$Status = ordinals;
    }
}
