/*
 * Immutable screen state bundling the user data, seven UI sub-states and a navigation event. copy
 * derives a new state by choosing, field by field, between the current value and a replacement
 * according to a bit mask. equals and toString cover all eight fields in full. hashCode folds in
 * two of the sub-states through helper mixers that each see a single member rather than the whole
 * object.
 */
package main;

import format.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import shared.ConsumableEvent;
import app.ui.state2.AppBarLayoutUiState;
import app.ui.state2.FragmentUiState;
import app.ui.state2.RecyclerViewUiState;
import app.ui.state2.TextUiState;
import app.ui.state2.ToolbarUiState;
import app.ui.state2.ViewUiState;
import text.StringBuilderUtils;

public final class MainState {
    public final MainData data;
    public final FragmentUiState fragmentUiState;

    public final AppBarLayoutUiState appBarUiState;

    public final ToolbarUiState toolbarUiState;

    public final TextUiState introTextUiState;

    public final RecyclerViewUiState productRecyclerViewUiState;

    public final ViewUiState productListErrorViewUiState;

    public final ConsumableEvent navigationEvent;

    public MainState(
            MainData data,
            FragmentUiState fragmentUiState,
            AppBarLayoutUiState appBarUiState,
            ToolbarUiState toolbarUiState,
            TextUiState introTextUiState,
            RecyclerViewUiState productRecyclerViewUiState,
            ViewUiState productListErrorViewUiState,
            ConsumableEvent navigationEvent
    ) {
        this.data = data;

        this.fragmentUiState = fragmentUiState;

        this.appBarUiState = appBarUiState;
        this.toolbarUiState = toolbarUiState;
        this.introTextUiState = introTextUiState;
        this.productRecyclerViewUiState = productRecyclerViewUiState;
        this.productListErrorViewUiState = productListErrorViewUiState;
        this.navigationEvent = navigationEvent;
    }

    /**
     * Copies {@code state}; each set bit in {@code mask} keeps the state's own value for that field
     * (1 data, 2 fragmentUiState, 8 toolbarUiState, 0x10 introTextUiState,
     * 0x20 productRecyclerViewUiState, 0x40 productListErrorViewUiState, 0x80 navigationEvent).
     * The app bar state is always kept.
     */
    public static MainState copy(
            MainState state,
            MainData data,
            FragmentUiState fragmentUiState,
            ToolbarUiState toolbarUiState,
            TextUiState introTextUiState,
            RecyclerViewUiState productRecyclerViewUiState,
            ViewUiState productListErrorViewUiState,
            ConsumableEvent navigationEvent,
            int mask
    ) {
        // Example: mask 0x81 keeps state.data and state.navigationEvent and takes every other
        // replaceable field from the arguments. Mask 0 takes them all from the arguments, so a
        // null passed there is stored as null.
        MainData newData = (mask & 1) != 0 ? state.data : data;
        FragmentUiState newFragmentUiState = (mask & 2) != 0 ? state.fragmentUiState : fragmentUiState;
        // No bit 4 is tested, because the app bar state has no argument; setting 4 in mask changes
        // nothing.
        ToolbarUiState newToolbarUiState = (mask & 8) != 0 ? state.toolbarUiState : toolbarUiState;
        TextUiState newIntroTextUiState = (mask & 0x10) != 0 ? state.introTextUiState : introTextUiState;
        RecyclerViewUiState newProductRecyclerViewUiState = (mask & 0x20) != 0 ? state.productRecyclerViewUiState : productRecyclerViewUiState;
        ViewUiState newProductListErrorViewUiState = (mask & 0x40) != 0 ? state.productListErrorViewUiState : productListErrorViewUiState;
        ConsumableEvent newNavigationEvent = (mask & 0x80) != 0 ? state.navigationEvent : navigationEvent;

        // The constructor order differs from the argument order: state.appBarUiState goes in
        // third.
        return new MainState(newData, newFragmentUiState, state.appBarUiState, newToolbarUiState, newIntroTextUiState, newProductRecyclerViewUiState, newProductListErrorViewUiState, newNavigationEvent);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainState)) {
            return false;
        }
        MainState mainState = (MainState) other;
        // Equality uses each sub-state's full equals, including every part of fragmentUiState and
        // productRecyclerViewUiState.
        return Intrinsics.areEqual(this.data, mainState.data)
                && Intrinsics.areEqual(this.fragmentUiState, mainState.fragmentUiState)
                && Intrinsics.areEqual(this.appBarUiState, mainState.appBarUiState)
                && Intrinsics.areEqual(this.toolbarUiState, mainState.toolbarUiState)
                && Intrinsics.areEqual(this.introTextUiState, mainState.introTextUiState)
                && Intrinsics.areEqual(this.productRecyclerViewUiState, mainState.productRecyclerViewUiState)
                && Intrinsics.areEqual(this.productListErrorViewUiState, mainState.productListErrorViewUiState)
                && Intrinsics.areEqual(this.navigationEvent, mainState.navigationEvent);
    }

    @Override
    public final int hashCode() {
        // Every field is dereferenced here, so a null field throws NullPointerException, even
        // though equals would accept it.
        int result = this.data.hashCode() * 31;
        // Only isBackPressedEnabled of the fragment state feeds the hash, passed with the running
        // total and 31 to StringBuilderUtils.mixHash. Two states that differ elsewhere in
        // fragmentUiState can therefore hash alike.
        result = StringBuilderUtils.mixHash(this.fragmentUiState.isBackPressedEnabled, result, 31);
        result = (this.appBarUiState.hashCode() + result) * 31;
        result = (this.toolbarUiState.hashCode() + result) * 31;
        result = (this.introTextUiState.hashCode() + result) * 31;
        // Likewise, only itemStates of the recycler state is folded in, through
        // StringFormatter.combineHash.
        result = StringFormatter.combineHash(this.productRecyclerViewUiState.itemStates, result, 31);
        result = (this.productListErrorViewUiState.hashCode() + result) * 31;
        // Each earlier step adds a field's hash and multiplies by 31; this last field is added
        // without the multiply.
        return this.navigationEvent.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MainState(data=" + this.data + ", fragmentUiState=" + this.fragmentUiState + ", appBarUiState=" + this.appBarUiState + ", toolbarUiState=" + this.toolbarUiState
                + ", introTextUiState=" + this.introTextUiState + ", productRecyclerViewUiState=" + this.productRecyclerViewUiState + ", productListErrorViewUiState=" + this.productListErrorViewUiState
                + ", navigationEvent=" + this.navigationEvent + ")";
    }
}
