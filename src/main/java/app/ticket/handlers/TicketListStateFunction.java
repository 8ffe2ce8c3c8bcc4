/*
 * Coroutine lambda that merges three inputs, the ticket list, the user name and an enabled flag,
 * into one TicketBookingListUiState for the booking list screen. invoke copies its arguments into
 * a fresh instance bound to the caller's continuation and runs invokeSuspend at once.
 * invokeSuspend takes the fab and refresh state from the view model's bookingRepository and
 * derives visibility from whether the list is empty. No step suspends, so the finished state is
 * returned directly.
 */
package app.ticket.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import android.content.res.Resources;

import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel;

import app.renvovex.feature.homev2.main.ticket.model.SwipeRefreshState;
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingListUiState;
import shared.BookingRepository;
import app.ui.state.ButtonUiState;
import app.ui.state.TextUiState;
import app.ui.state.ViewUiState;
import app.home.event.FabResource;

import java.util.List;
import app.coroutines.context.Continuation2;

public final class TicketListStateFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final TicketBookingListViewModel viewModel;

    public List tickets;
    public String userName;
    public boolean isEnabled;

    public TicketListStateFunction(TicketBookingListViewModel ticketBookingListViewModel, Continuation continuation) {
        super(4, continuation);
        this.viewModel = ticketBookingListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List tickets = (List) obj;
        String userName = (String) obj2;
        boolean isEnabled = (Boolean) obj3;
        Continuation continuation2 = (Continuation) obj4;
        // Each call gets a new instance, so overlapping calls never share the tickets, userName or
        // isEnabled fields.
        TicketListStateFunction roleHandler = new TicketListStateFunction(this.viewModel, continuation2);
        roleHandler.tickets = (List) tickets;
        roleHandler.userName = userName;
        roleHandler.isEnabled = isEnabled;
        return roleHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result. invoke passes Unit, which goes
        // through.
        ResultKt.throwOnFailure(obj);
        List tickets = this.tickets;
        String userName = this.userName;
        boolean isEnabled = this.isEnabled;
        BookingRepository repository = this.viewModel.bookingRepository;
        ViewUiState hiddenState = new ViewUiState(false);
        FabResource fabState = repository.fab;
        // With an empty list, the empty view, greeting and button are shown. With any tickets, all
        // three are hidden and the list carries the rows. The other two ViewUiStates and the blank
        // text are always hidden.
        boolean noTickets = tickets.isEmpty();
        ViewUiState emptyState = new ViewUiState(noTickets);
        ViewUiState secondHiddenState = new ViewUiState(false);
        TextUiState blankText = new TextUiState("", false);
        Object[] formatArgs = {userName};
        boolean showGreeting = tickets.isEmpty();
        // The greeting string resource takes userName as its only format argument.
        String greeting = ((Resources) repository.resources).getString(2132017513, formatArgs);
        TextUiState greetingText = new TextUiState(greeting, showGreeting);
        boolean showButton = tickets.isEmpty();
        CharSequence buttonText = ((Resources) repository.resources).getText(2132017512);
        ButtonUiState buttonState = new ButtonUiState(showButton, true, buttonText, 8);
        SwipeRefreshState homeState = repository.baseState;
        return new TicketBookingListUiState(hiddenState, emptyState, secondHiddenState, fabState, blankText, greetingText, buttonState, homeState, tickets, isEnabled);
    }

}
