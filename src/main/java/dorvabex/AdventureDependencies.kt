package dorvabex

import android.content.res.Resources
import android.text.SpannableString
import android.util.Patterns
import app.booking.ui.DestinationOption
import app.booking.ui.MainUiState
import app.booking.ui.ShowBookTicketSuccessDialog
import app.booking.ui.ShowWhatsAppConfirmationDialog
import app.booking.ui.copy
import app.renvovex.R
import app.ui.state.ViewUiState
import app.ui.state.copy
import helpers.NavigationHelper
import navigation.NavigationEvent
import compat.CompatHolder

/**
 * The booking form's rules: which destination is chosen, what may be booked, when the form is
 * complete and the states it moves to when the confirmation dialog or the booking ends.
 */
class AdventureDependencies(
    val resources: Resources
) {

    /** The option whose name is the destination input's text; throws when none matches. */
    fun findSelected(state: MainUiState): DestinationOption = NavigationHelper.findSelectedOption(state)

    /** The option named text; throws NoSuchElementException when none is. */
    fun findByName(text: CharSequence, options: List<DestinationOption>): DestinationOption =
        NavigationHelper.findOptionByText(text, options)

    /** The ticket counts offered for a destination: 1 to its maximum. */
    fun ticketCounts(option: DestinationOption): List<String> = (1..option.ticketMaxCount).map { it.toString() }

    /** The chosen number of tickets. */
    fun totalTicket(state: MainUiState): Int = state.totalTicketInputState.text.toString().toInt()

    /** The WhatsApp number as sent: the prefix followed by the typed number. */
    fun whatsAppNumber(state: MainUiState): String = NavigationHelper.buildSelectionKey(state)

    /** True when the typed WhatsApp number, with its prefix, is a phone number. */
    fun isWhatsAppValid(state: MainUiState): Boolean =
        state.whatsAppInputState.text.isNotBlank() && Patterns.PHONE.matcher(whatsAppNumber(state)).matches()

    /** Asks the user to confirm the WhatsApp number the booking is sent with. */
    fun confirmation(state: MainUiState): NavigationEvent = ShowWhatsAppConfirmationDialog(
        resources.getText(R.string.booking_whatsapp_confirmation_title),
        SpannableString(resources.getString(R.string.booking_whatsapp_confirmation_message, whatsAppNumber(state))),
        resources.getText(R.string.booking_whatsapp_confirmation_positive),
        resources.getText(R.string.booking_whatsapp_confirmation_negative),
    )

    /** After a stored booking: the progress hides and the success dialog opens. */
    fun booked(state: MainUiState): MainUiState = state.copy(
        progressBarState = ViewUiState(false),
        bookButtonState = state.bookButtonState.copy(text = resources.getText(2132017773)),
        isBackButtonEnabled = true,
        navigation = ShowBookTicketSuccessDialog(state.userName),
    )

    /** The confirmation dialog was left without booking: the book button can be used again. */
    fun dialogDismissed(state: MainUiState): MainUiState = state.copy(
        bookButtonState = state.bookButtonState.copy(isEnabled = isFormValid(state)),
        navigation = null,
    )

    companion object {
        /**
         * The book button is enabled when destination, date, ticket count and WhatsApp number
         * are filled in and the terms are accepted.
         */
        @JvmStatic
        fun isFormValid(state: MainUiState): Boolean =
            state.destinationInputState.text.isNotBlank() &&
                state.dateInputUiState.text.isNotBlank() &&
                state.totalTicketInputState.text.isNotBlank() &&
                state.whatsAppInputState.text.isNotBlank() &&
                state.tncCheckBoxState.isChecked
    }
}
