package data

import android.content.res.Resources
import app.renvovex.R
import app.support.SharedHelpers
import app.ui.state.ColorState
import app.ui.state.TextState
import app.ui.state2.AppBarLayoutUiState
import app.ui.state2.FragmentUiState
import app.ui.state2.RecyclerViewUiState
import app.ui.state2.TextUiState
import app.ui.state2.ToolbarUiState
import app.ui.state2.ViewUiState
import com.android.billingclient.api.ProductDetails
import main.MainData
import main.MainState
import main.copy
import shared.ConsumableEvent

/** The premium purchase screen's states: before loading, loaded and failed. */
class PremiumStateSource(val resources: Resources) {

    /**
     * Nothing loaded yet: no user, no products, no error. isBackPressedEnabled turns on the
     * screen's back callback, which swallows back presses; off, back leaves the screen.
     */
    fun currentState(): MainState = MainState(
        MainData("", ""),
        FragmentUiState(false),
        AppBarLayoutUiState(),
        ToolbarUiState(true, TextState(null, null, 3), ColorState(), TextState(null, null, 3), ColorState(), null),
        TextUiState(false, true, null, 4),
        RecyclerViewUiState(emptyList<Any>()),
        ViewUiState(false, false, 3),
        ConsumableEvent(null),
    )

    /** The user is greeted by name and the products the billing side offers are listed. */
    fun loaded(state: MainState, userId: String, userName: CharSequence, products: List<ProductDetails>): MainState = state.copy(
        data = MainData(userName, userId),
        introTextUiState = TextUiState(true, true, TextState(null, resources.getString(R.string.more_welcome_text, userName), 1), 8),
        productRecyclerViewUiState = RecyclerViewUiState(SharedHelpers.toProductItems(products)),
        productListErrorViewUiState = ViewUiState(false, false, 3),
    )

    /** The products could not be loaded: the error view shows instead of the list. */
    fun failed(state: MainState): MainState = state.copy(
        productRecyclerViewUiState = RecyclerViewUiState(emptyList<Any>()),
        productListErrorViewUiState = ViewUiState(true, true, false),
    )
}
