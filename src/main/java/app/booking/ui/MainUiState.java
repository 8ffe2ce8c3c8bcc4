/*
 * Immutable snapshot of everything the ticket-booking screen renders: visibility of the loading,
 * error, content and progress views, the state of the destination, date, ticket-count and WhatsApp
 * inputs, the terms checkbox and book button, plus the user's name, destination choices, terms
 * text and an optional pending navigation event. New states are derived from an old one through
 * copy$default, which takes a bit mask naming the fields to keep. equals, hashCode and toString
 * all walk the twenty fields in constructor order; navigation is the only reference field that
 * hashCode and copy$default allow to be null.
 */
package app.booking.ui;

import app.ui.state.AutoCompleteUiState;
import app.ui.state.ButtonUiState;
import app.ui.state.CheckBoxUiState;
import app.ui.state.InputLayoutUiState;
import app.ui.state.InputUiState;
import app.ui.state.ViewUiState;

import utils.CommonUtils;
import format.StringFormatter;
import navigation.NavigationEvent;
import text.StringBuilderUtils;

import java.util.List;

public final class MainUiState {

    /**
     * The five ViewUiState fields (loading indicator, error view, content view, terms view,
     * progress bar) are hashed by their isVisible flag alone; see hashCode.
     */
    public final ViewUiState loadingIndicatorState;
    public final ViewUiState errorViewState;
    public final ViewUiState contentViewState;
    /**
     * Each input has a layout state and a separate state for the field inside it; destination and
     * ticket count use AutoCompleteUiState, date and WhatsApp use InputUiState.
     */
    public final InputLayoutUiState destinationInputLayoutState;
    public final AutoCompleteUiState destinationInputState;
    public final InputLayoutUiState dateInputLayoutUiState;
    public final InputUiState dateInputUiState;
    public final InputLayoutUiState totalTicketInputLayoutState;
    public final AutoCompleteUiState totalTicketInputState;
    public final InputLayoutUiState whatsAppInputLayoutState;
    public final InputUiState whatsAppInputState;
    public final ViewUiState tncViewState;
    public final CheckBoxUiState tncCheckBoxState;
    public final ButtonUiState bookButtonState;
    public final ViewUiState progressBarState;
    public final boolean isBackButtonEnabled;
    /**
     * userName, destinationOptions and termsAndConditions cannot be changed through copy$default;
     * every copy reuses the source state's instances.
     */
    public final String userName;
    public final List<DestinationOption> destinationOptions;
    /**
     * CharSequence entries, so styled text can be held; list equality then rests on each entry's
     * own equals.
     */
    public final List<CharSequence> termsAndConditions;
    /**
     * Nullable; holds a NavigationEvent such as the Show…Dialog classes in app.booking.ui, and
     * copy$default replaces it unless mask bit 524288 is set.
     */
    public final NavigationEvent navigation;

    /**
     * Stores every argument as given with no null checks, unlike copy$default, which checks every
     * reference field except navigation before building.
     */
    public MainUiState(ViewUiState loadingIndicatorState, ViewUiState errorViewState, ViewUiState contentViewState, InputLayoutUiState destinationInputLayoutState, AutoCompleteUiState destinationInputState, InputLayoutUiState dateInputLayoutUiState, InputUiState dateInputUiState, InputLayoutUiState totalTicketInputLayoutState, AutoCompleteUiState totalTicketInputState, InputLayoutUiState whatsAppInputLayoutState, InputUiState whatsAppInputState, ViewUiState tncViewState, CheckBoxUiState tncCheckBoxState, ButtonUiState bookButtonState, ViewUiState progressBarState, boolean isBackButtonEnabled, String userName, List<DestinationOption> destinationOptions, List<CharSequence> termsAndConditions, NavigationEvent navigation) {
        this.loadingIndicatorState = loadingIndicatorState;
        this.errorViewState = errorViewState;
        this.contentViewState = contentViewState;
        this.destinationInputLayoutState = destinationInputLayoutState;
        this.destinationInputState = destinationInputState;
        this.dateInputLayoutUiState = dateInputLayoutUiState;
        this.dateInputUiState = dateInputUiState;
        this.totalTicketInputLayoutState = totalTicketInputLayoutState;
        this.totalTicketInputState = totalTicketInputState;
        this.whatsAppInputLayoutState = whatsAppInputLayoutState;
        this.whatsAppInputState = whatsAppInputState;
        this.tncViewState = tncViewState;
        this.tncCheckBoxState = tncCheckBoxState;
        this.bookButtonState = bookButtonState;
        this.progressBarState = progressBarState;
        this.isBackButtonEnabled = isBackButtonEnabled;
        this.userName = userName;
        this.destinationOptions = destinationOptions;
        this.termsAndConditions = termsAndConditions;
        this.navigation = navigation;
    }

    /**
     * Compares the twenty fields in declaration order with null-safe equality, except
     * isBackButtonEnabled, a primitive compared with !=; the lists compare through List.equals, so
     * two states whose lists hold equal elements in the same order match.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MainUiState)) {
            return false;
        } else {
            MainUiState mainUiState = (MainUiState) object;
            if (!CommonUtils.equalsNullSafe(this.loadingIndicatorState, mainUiState.loadingIndicatorState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.errorViewState, mainUiState.errorViewState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.contentViewState, mainUiState.contentViewState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.destinationInputLayoutState, mainUiState.destinationInputLayoutState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.destinationInputState, mainUiState.destinationInputState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.dateInputLayoutUiState, mainUiState.dateInputLayoutUiState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.dateInputUiState, mainUiState.dateInputUiState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.totalTicketInputLayoutState, mainUiState.totalTicketInputLayoutState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.totalTicketInputState, mainUiState.totalTicketInputState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.whatsAppInputLayoutState, mainUiState.whatsAppInputLayoutState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.whatsAppInputState, mainUiState.whatsAppInputState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.tncViewState, mainUiState.tncViewState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.tncCheckBoxState, mainUiState.tncCheckBoxState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.bookButtonState, mainUiState.bookButtonState)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.progressBarState, mainUiState.progressBarState)) {
                return false;
            }
            if (this.isBackButtonEnabled != mainUiState.isBackButtonEnabled) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.userName, mainUiState.userName)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.destinationOptions, mainUiState.destinationOptions)) {
                return false;
            }
            if (!CommonUtils.equalsNullSafe(this.termsAndConditions, mainUiState.termsAndConditions)) {
                return false;
            }
            // Null-safe, so two states that both have no pending navigation event compare equal
            // here.
            if (!CommonUtils.equalsNullSafe(this.navigation, mainUiState.navigation)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Follows the usual 31-multiplier scheme in field order, but for the five ViewUiState fields
     * it uses only isVisible, so those fields contribute the same amount whenever their visibility
     * flags agree, whatever else the view states hold. Every field except navigation is
     * dereferenced here, so all of them must be non-null.
     */
    public int hashCode() {
        // Seed: Boolean.hashCode gives 1231 for true and 1237 for false, so a visible loading
        // indicator starts result at 1231 * 31 = 38161.
        int result = Boolean.hashCode(this.loadingIndicatorState.isVisible) * 31;
        result = StringBuilderUtils.hashWithBoolean(this.errorViewState.isVisible, result, 31);
        result = StringBuilderUtils.hashWithBoolean(this.contentViewState.isVisible, result, 31);
        // Non-view states contribute their full hashCode(), added to result before the multiply by
        // 31.
        result = (this.destinationInputLayoutState.hashCode() + result) * 31;
        result = (this.destinationInputState.hashCode() + result) * 31;
        result = (this.dateInputLayoutUiState.hashCode() + result) * 31;
        result = (this.dateInputUiState.hashCode() + result) * 31;
        result = (this.totalTicketInputLayoutState.hashCode() + result) * 31;
        result = (this.totalTicketInputState.hashCode() + result) * 31;
        result = (this.whatsAppInputLayoutState.hashCode() + result) * 31;
        result = (this.whatsAppInputState.hashCode() + result) * 31;
        result = StringBuilderUtils.hashWithBoolean(this.tncViewState.isVisible, result, 31);
        result = (this.tncCheckBoxState.hashCode() + result) * 31;
        result = (this.bookButtonState.hashCode() + result) * 31;
        result = StringBuilderUtils.hashWithBoolean(this.progressBarState.isVisible, result, 31);
        result = StringBuilderUtils.hashWithBoolean(this.isBackButtonEnabled, result, 31);
        result = StringBuilderUtils.hashWithString(this.userName, result, 31);
        result = StringFormatter.hashWithList(this.destinationOptions, result, 31);
        result = StringFormatter.hashWithList(this.termsAndConditions, result, 31);
        NavigationEvent navigation = this.navigation;
        // A null navigation adds 0; a non-null one is added last with no further multiply.
        return result + (navigation == null ? 0 : navigation.hashCode());
    }

    public String toString() {
        // Output lists fields in constructor order, ending in navigation=null when no navigation
        // is pending.
        StringBuilder builder = new StringBuilder("MainUiState(loadingIndicatorState=");
        builder.append(this.loadingIndicatorState);
        builder.append(", errorViewState=");
        builder.append(this.errorViewState);
        builder.append(", contentViewState=");
        builder.append(this.contentViewState);
        builder.append(", destinationInputLayoutState=");
        builder.append(this.destinationInputLayoutState);
        builder.append(", destinationInputState=");
        builder.append(this.destinationInputState);
        builder.append(", dateInputLayoutUiState=");
        builder.append(this.dateInputLayoutUiState);
        builder.append(", dateInputUiState=");
        builder.append(this.dateInputUiState);
        builder.append(", totalTicketInputLayoutState=");
        builder.append(this.totalTicketInputLayoutState);
        builder.append(", totalTicketInputState=");
        builder.append(this.totalTicketInputState);
        builder.append(", whatsAppInputLayoutState=");
        builder.append(this.whatsAppInputLayoutState);
        builder.append(", whatsAppInputState=");
        builder.append(this.whatsAppInputState);
        builder.append(", tncViewState=");
        builder.append(this.tncViewState);
        builder.append(", tncCheckBoxState=");
        builder.append(this.tncCheckBoxState);
        builder.append(", bookButtonState=");
        builder.append(this.bookButtonState);
        builder.append(", progressBarState=");
        builder.append(this.progressBarState);
        builder.append(", isBackButtonEnabled=");
        builder.append(this.isBackButtonEnabled);
        builder.append(", userName=");
        builder.append(this.userName);
        builder.append(", destinationOptions=");
        builder.append(this.destinationOptions);
        builder.append(", termsAndConditions=");
        builder.append(this.termsAndConditions);
        builder.append(", navigation=");
        builder.append(this.navigation);
        builder.append(')');
        return builder.toString();
    }

    // Each set bit in mask keeps the current state's value instead of the passed one.
    public static MainUiState copy$default(MainUiState state, ViewUiState loadingIndicatorState, ViewUiState errorViewState, ViewUiState contentViewState, InputLayoutUiState destinationInputLayoutState, AutoCompleteUiState destinationInputState, InputLayoutUiState dateInputLayoutUiState, InputUiState dateInputUiState, InputLayoutUiState totalTicketInputLayoutState, AutoCompleteUiState totalTicketInputState, InputLayoutUiState whatsAppInputLayoutState, InputUiState whatsAppInputState, CheckBoxUiState tncCheckBoxState, ButtonUiState bookButtonState, ViewUiState progressBarState, boolean isBackButtonEnabled, NavigationEvent navigation, int mask) {
        // Bit n of mask matches the n-th constructor field, counting loadingIndicatorState as bit
        // 0 (value 1); mask 3 therefore keeps loadingIndicatorState and errorViewState from state
        // and uses the passed values for every other parameter.
        if ((mask & 1) != 0) {
            loadingIndicatorState = state.loadingIndicatorState;
        }

        if ((mask & 2) != 0) {
            errorViewState = state.errorViewState;
        }

        if ((mask & 4) != 0) {
            contentViewState = state.contentViewState;
        }

        if ((mask & 8) != 0) {
            destinationInputLayoutState = state.destinationInputLayoutState;
        }

        if ((mask & 16) != 0) {
            destinationInputState = state.destinationInputState;
        }

        if ((mask & 32) != 0) {
            dateInputLayoutUiState = state.dateInputLayoutUiState;
        }

        if ((mask & 64) != 0) {
            dateInputUiState = state.dateInputUiState;
        }

        if ((mask & 128) != 0) {
            totalTicketInputLayoutState = state.totalTicketInputLayoutState;
        }

        if ((mask & 256) != 0) {
            totalTicketInputState = state.totalTicketInputState;
        }

        if ((mask & 512) != 0) {
            whatsAppInputLayoutState = state.whatsAppInputLayoutState;
        }

        if ((mask & 1024) != 0) {
            whatsAppInputState = state.whatsAppInputState;
        }

        // Bit 2048 belongs to tncViewState, which has no parameter; it is copied from state
        // whatever the mask holds.
        ViewUiState tncViewState = state.tncViewState;

        if ((mask & 4096) != 0) {
            tncCheckBoxState = state.tncCheckBoxState;
        }

        if ((mask & 8192) != 0) {
            bookButtonState = state.bookButtonState;
        }

        if ((mask & 16384) != 0) {
            progressBarState = state.progressBarState;
        }

        // A primitive, so when bit 32768 is clear the passed flag is used as is; callers that want
        // the old value must set the bit rather than pass a placeholder.
        if ((mask & 32768) != 0) {
            isBackButtonEnabled = state.isBackButtonEnabled;
        }

        // Bits 65536, 131072 and 262144 likewise have no parameters: userName, destinationOptions
        // and termsAndConditions always come from state.
        String userName = state.userName;
        List<DestinationOption> destinationOptions = state.destinationOptions;
        List<CharSequence> termsAndConditions = state.termsAndConditions;

        // navigation takes the passed value, possibly null, unless bit 524288 is set; with mask
        // 1040383, every bit from 1 to 524288 except 8192, the result differs from state only in
        // bookButtonState.
        if ((mask & 524288) != 0) {
            navigation = state.navigation;
        }

        // Null checks run after the merge, so a null argument is accepted when its mask bit is
        // set; navigation and the primitive isBackButtonEnabled are not checked.
        CommonUtils.checkParameterNotNull(loadingIndicatorState, "loadingIndicatorState");
        CommonUtils.checkParameterNotNull(errorViewState, "errorViewState");
        CommonUtils.checkParameterNotNull(contentViewState, "contentViewState");
        CommonUtils.checkParameterNotNull(destinationInputLayoutState, "destinationInputLayoutState");
        CommonUtils.checkParameterNotNull(destinationInputState, "destinationInputState");
        CommonUtils.checkParameterNotNull(dateInputLayoutUiState, "dateInputLayoutUiState");
        CommonUtils.checkParameterNotNull(dateInputUiState, "dateInputUiState");
        CommonUtils.checkParameterNotNull(totalTicketInputLayoutState, "totalTicketInputLayoutState");
        CommonUtils.checkParameterNotNull(totalTicketInputState, "totalTicketInputState");
        CommonUtils.checkParameterNotNull(whatsAppInputLayoutState, "whatsAppInputLayoutState");
        CommonUtils.checkParameterNotNull(whatsAppInputState, "whatsAppInputState");
        CommonUtils.checkParameterNotNull(tncViewState, "tncViewState");
        CommonUtils.checkParameterNotNull(tncCheckBoxState, "tncCheckBoxState");
        CommonUtils.checkParameterNotNull(bookButtonState, "bookButtonState");
        CommonUtils.checkParameterNotNull(progressBarState, "progressBarState");
        CommonUtils.checkParameterNotNull(userName, "userName");
        CommonUtils.checkParameterNotNull(destinationOptions, "destinationOptions");
        CommonUtils.checkParameterNotNull(termsAndConditions, "termsAndConditions");
        // Returns a new instance; state itself is left unchanged and shares its field objects with
        // the copy.
        return new MainUiState(loadingIndicatorState, errorViewState, contentViewState, destinationInputLayoutState, destinationInputState, dateInputLayoutUiState, dateInputUiState, totalTicketInputLayoutState, totalTicketInputState, whatsAppInputLayoutState, whatsAppInputState, tncViewState, tncCheckBoxState, bookButtonState, progressBarState, isBackButtonEnabled, userName, destinationOptions, termsAndConditions, navigation);
    }
}
