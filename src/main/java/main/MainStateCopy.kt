@file:JvmName("MainStateCopy")

package main

import app.ui.state2.AppBarLayoutUiState
import app.ui.state2.FragmentUiState
import app.ui.state2.RecyclerViewUiState
import app.ui.state2.TextUiState
import app.ui.state2.ToolbarUiState
import app.ui.state2.ViewUiState
import shared.ConsumableEvent

/** The premium screen state with the named fields replaced, as its data class offers. */
fun MainState.copy(
    data: MainData = this.data,
    fragmentUiState: FragmentUiState = this.fragmentUiState,
    appBarUiState: AppBarLayoutUiState = this.appBarUiState,
    toolbarUiState: ToolbarUiState = this.toolbarUiState,
    introTextUiState: TextUiState = this.introTextUiState,
    productRecyclerViewUiState: RecyclerViewUiState = this.productRecyclerViewUiState,
    productListErrorViewUiState: ViewUiState = this.productListErrorViewUiState,
    navigationEvent: ConsumableEvent = this.navigationEvent,
): MainState = MainState(
    data, fragmentUiState, appBarUiState, toolbarUiState, introTextUiState, productRecyclerViewUiState,
    productListErrorViewUiState, navigationEvent,
)
