package app.auth.signin

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import adapters.ItemsAdapter
import android.content.res.Resources
import app.ui.state.ColorState
import app.ui.state.TextState
import app.ui.state2.ViewUiState
import main.ProductItemState
import utils.CommonUtils
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingListUiState
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog
import app.renvovex.feature.homev2.ticketbookingdialog.model.DismissDialog
import app.renvovex.feature.homev2.ticketbookingdialog.model.ShowErrorDialog
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogUiState
import app.renvovex.feature.purchase.premium.main.MainFragment
import main.MainState
import app.renvovex.feature.ticket.booking.errordialog.TicketBookingErrorOperation
import app.renvovex.feature.ticket.booking.main.MainFragment as TicketBookingMainFragment
import app.booking.ui.MainUiState
import app.booking.ui.ShowBookTicketFailedDialog
import app.booking.ui.ShowBookTicketSuccessDialog
import app.booking.ui.ShowDatePickerDialog
import app.booking.ui.ShowDestinationSuggestionDialog
import app.booking.ui.ShowFindPartnerDialog
import app.booking.ui.ShowWhatsAppConfirmationDialog
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import suggeststate.ErrorState as SuggestErrorState
import suggeststate.LoadStatus
import suggeststate.SuggestDestinationUiState
import ticket.booking.ui.ShowBookingSuccessAction
import ticket.booking.ui.ShowErrorDialogAction
import ticket.booking.ui.BookingDialogCancelListener
import ticket.booking.ui.BookingDialogClickListener
import ticket.booking.ui.MainFragmentAction
import app.booking.ui.copy
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.ui.state.bindButton
import app.ui.state.bindDropdown
import app.ui.state.bindInput
import app.ui.state.bindInputLayout
import app.ui.state.bindVisibility
import ticket.booking.ui.ShowFindPartnerAction
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.ZoneOffset
import kotlinx.coroutines.flow.update
import ticketbooking2.ShowErrorDialogAction as SuggestionErrorDialogAction
import calendar.DateRange
import home.ErrorDialogArgs as HomeErrorDialogAction

/**
 * Applies one TicketBookingListUiState snapshot to the list screen. Call it only while the view
 * binding exists, because binding!! throws when the binding is null.
 */
fun TicketBookingListFragment.bindUiState(state: TicketBookingListUiState) {
    val binding = binding!!
    binding.shimmerLayout.visibility = if (state.loading.isVisible) View.VISIBLE else View.GONE

    val swipeRefresh = binding.swipeRefreshLayout
    val swipeRefreshState = state.swipeRefresh
    // The state gets the layout's current refreshing flag, so whether the spinner stays on or
    // turns off can depend on a pull the user has already started.
    swipeRefresh.isRefreshing = swipeRefreshState.refreshing(swipeRefresh.isRefreshing)
    // isRefreshing is read again after the assignment above, so the enabled decision sees the
    // value just written, not the one from before this bind.
    swipeRefresh.isEnabled = swipeRefreshState.enabled(swipeRefresh.isRefreshing)

    binding.contentGroup.visibility = if (state.emptyView.isVisible) View.VISIBLE else View.GONE
    binding.stateLayout.root.visibility = if (state.errorView.isVisible) View.VISIBLE else View.GONE
    binding.emptyText.text = state.emptyTitle.text
    binding.emptyText.visibility = if (state.emptyTitle.isVisible) View.VISIBLE else View.GONE
    val emptyNoteButton = state.emptyNoteButton
    binding.actionButton.visibility = if (emptyNoteButton.isVisible) View.VISIBLE else View.GONE
    binding.actionButton.isEnabled = emptyNoteButton.isEnabled
    binding.actionButton.text = emptyNoteButton.text

    // The header title and the bookings go to two separate adapters. The bookings are cast to
    // List<Any> without a check, so a wrong element type only fails when the adapter binds a row.
    headerAdapter.submitTitle(state.header.text)
    @Suppress("UNCHECKED_CAST")
    ticketBookingListAdapter.submitList(state.bookings as List<Any>)

    // The FAB is not part of this binding. Its resource is handed to mainViewModel instead.
    mainViewModel.value.setFabResource(state.fab)

    // The permission request launches on every bind where the flag is true, so a state that keeps
    // the flag set launches it again on each emission.
    if (state.requestNotificationPermission) {
        notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
    }
}

/**
 * Renders a TicketBookingDialogUiState into the dialog and then reacts to its event. The binding
 * must be non-null when this runs.
 */
fun TicketBookingDialog.bindUiState(state: TicketBookingDialogUiState) {
    // isCancelable is set first, so back presses and outside touches follow the state even when
    // the event below dismisses the dialog.
    isCancelable = state.isCancelable

    val binding = binding!!
    // The animation view is always shown. Only its animation resource changes with the state.
    binding.animationView.visibility = View.VISIBLE
    binding.animationView.setAnimation(state.animation.animationRes)
    binding.titleText.text = state.title.text
    binding.titleText.visibility = if (state.title.isVisible) View.VISIBLE else View.GONE
    binding.messageText.text = state.content.text
    binding.messageText.visibility = if (state.content.isVisible) View.VISIBLE else View.GONE
    binding.primaryButton.text = state.okButton.text
    binding.primaryButton.isEnabled = state.okButton.isEnabled
    binding.primaryButton.visibility = if (state.okButton.isVisible) View.VISIBLE else View.GONE
    binding.secondaryButton.text = state.cancelButton.text
    binding.secondaryButton.isEnabled = state.cancelButton.isEnabled
    binding.secondaryButton.visibility = if (state.cancelButton.isVisible) View.VISIBLE else View.GONE
    binding.progressIndicator.visibility = if (state.progressBar.isVisible) View.VISIBLE else View.GONE

    // Events other than DismissDialog and ShowErrorDialog do nothing. Unlike the two binders
    // further down, this binder does not clear the event from the state.
    when (val event = state.event) {
        DismissDialog -> dismiss()

        is ShowErrorDialog -> {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            // Navigation happens only while the current destination has this fixed id. A null
            // destination, or any other destination, skips it, so a repeated event after the error
            // dialog is already showing does not push a second one.
            if (currentDestination != null && currentDestination.id == 2131362710) {
                // The operation is always DeleteAccount here. The throwable only chooses the
                // dialog type through ErrorDialogTypeMapper.
                val operation = HomeErrorOperation.DeleteAccount
                val throwable = event.throwable
                val type = app.renvovex.subfeature.dialog.ErrorDialogTypeMapper.toDialogType(throwable)
                navController.navigate(HomeErrorDialogAction(operation, type))
            }
        }

        else -> { }
    }
}

/**
 * Binds MainState to the purchase screen in steps: back handling, app bar, toolbar, intro text,
 * product list, card, and finally the navigation event, which is handled at most once.
 */
fun MainFragment.bind(state: MainState) {
    val binding = binding!!
    binding.run {
        // 1. 뒤로가기 버튼 활성화 상태
        backPressCallback.isEnabled = state.fragmentUiState.isBackPressedEnabled

        // 2. 앱바 (appBarLayout)
        val elevation = state.appBarUiState.elevationState
        // A dimension resource takes priority over a raw value, and getDimension returns pixels
        // for the current density. If both are null, the elevation is left unchanged. For example,
        // a value of 4 with no resource gives 4f.
        val dimenRes = elevation.dimenRes
        val number: Number? = if (dimenRes != null) {
            appBarLayout.resources.getDimension(dimenRes)
        } else {
            elevation.value
        }
        if (number != null) {
            appBarLayout.elevation = number.toFloat()
        }

        // 3. 툴바 (toolbar)
        val onClose = this@bind::whenUserTapOnToolbarCloseButton
        val toolbarState = state.toolbarUiState
        // resolveText prefers the string resource over the plain text. If both are null, the title
        // is set to null.
        toolbar.title = toolbar.resources.resolveText(toolbarState.titleTextState)
        // A null color leaves the toolbar's current title color in place. The same applies to the
        // subtitle below.
        toolbar.resources.resolveColor(toolbarState.titleColorState, toolbar.context.theme)?.let {
            toolbar.setTitleTextColor(it.toInt())
        }
        toolbar.subtitle = toolbar.resources.resolveText(toolbarState.subtitleTextState)
        toolbar.resources.resolveColor(toolbarState.subtitleColorState, toolbar.context.theme)?.let {
            toolbar.setSubtitleTextColor(it.toInt())
        }
        // inflateMenu adds items to the existing menu, so the menu is cleared first. Without the
        // clear, each bind would duplicate the items.
        toolbar.menu.clear()
        // A null menuResId leaves the toolbar with an empty menu.
        toolbarState.menuResId?.let { toolbar.inflateMenu(it.toInt()) }
        // onClose is a bound reference to whenUserTapOnToolbarCloseButton. The listener is
        // replaced on every bind.
        toolbar.setNavigationOnClickListener { onClose() }

        // 4. 안내 메시지 (tvIntro)
        CommonUtils.bindTextState(textView, state.introTextUiState)

        // 5. 상품 리스트 (rvProduct)
        val productAdapter = recycler.adapter as ItemsAdapter
        // Two unchecked assumptions: the recycler's adapter must be an ItemsAdapter, or the `as`
        // throws ClassCastException, and every item state must be a ProductItemState.
        @Suppress("UNCHECKED_CAST")
        productAdapter.submitList(state.productRecyclerViewUiState.itemStates as List<ProductItemState>)

        // 6. 카드 (layoutBanner)
        card.root.bindCard(state.productListErrorViewUiState)
    }

    // 7. 일회성 이벤트 처리
    val event = state.navigationEvent
    // The event is marked handled before onPurchaseEvent runs, so a later bind that carries the
    // same event object skips it. An event with null content stays unhandled and is checked again
    // on the next bind.
    if (!event.isHandled) {
        val content = event.content
        if (content != null) {
            event.isHandled = true
            onPurchaseEvent(content)
        }
    }
}

/** A text state's text: its string resource when it has one, else its text. */
private fun Resources.resolveText(state: TextState): CharSequence? =
    state.textRes?.let { getText(it) } ?: state.text

/** A color state's color: its color resource when it has one, else its color; null leaves the view's. */
private fun Resources.resolveColor(state: ColorState, theme: Resources.Theme): Int? =
    state.colorRes?.let { getColor(it, theme) } ?: state.color

/** Visibility, enabled and clickable state of a card. */
private fun View.bindCard(state: ViewUiState) {
    // GONE rather than INVISIBLE, so a hidden card takes up no layout space.
    visibility = if (state.isVisible) View.VISIBLE else View.GONE
    isEnabled = state.isEnabled
    isClickable = state.isClickable
}

/**
 * Binds MainUiState to the booking form, performs any pending navigation, then clears that
 * navigation from the view model state so it runs only once.
 */
fun TicketBookingMainFragment.bindUiState(state: MainUiState) {
    val binding = binding!!
    binding.homeProgress.bindVisibility(state.loadingIndicatorState)
    binding.scrollView.bindVisibility(state.contentViewState)
    binding.termsBinding.root.bindVisibility(state.errorViewState)
    // Each input layout is bound together with its field. The destination and ticket-count fields
    // use dropdown binding, while the date and WhatsApp fields use plain input binding.
    binding.errorLayoutCountry.bindInputLayout(state.destinationInputLayoutState)
    binding.countryInput.bindDropdown(state.destinationInputState)
    binding.errorLayoutCity.bindInputLayout(state.dateInputLayoutUiState)
    binding.cityInput.bindInput(state.dateInputUiState)
    binding.errorLayoutName.bindInputLayout(state.totalTicketInputLayoutState)
    binding.nameInput.bindDropdown(state.totalTicketInputState)
    binding.errorLayoutWhatsapp.bindInputLayout(state.whatsAppInputLayoutState)
    binding.inputWhatsapp.bindInput(state.whatsAppInputState)
    binding.checkList.bindVisibility(state.tncViewState)

    val tncCheckBox = state.tncCheckBoxState
    binding.checkBox.visibility = if (tncCheckBox.isVisible) View.VISIBLE else View.GONE
    binding.checkBox.isEnabled = tncCheckBox.isEnabled
    // The states are compared first, so an unchanged state writes nothing to the checkbox.
    if (binding.checkBox.isChecked != tncCheckBox.isChecked) {
        binding.checkBox.isChecked = tncCheckBox.isChecked
    }

    binding.showButton.bindButton(state.bookButtonState)
    binding.formProgress.bindVisibility(state.progressBarState)

    // The terms list is cast to List<Any> without a check, so element types are only checked when
    // the adapter binds each row.
    @Suppress("UNCHECKED_CAST")
    adapter.submitList(state.termsAndConditions as List<Any>)
    // backCallback is enabled exactly when isBackButtonEnabled is false, so while the flag is
    // false the callback receives system back presses.
    val isEnable = !state.isBackButtonEnabled
    backCallback.isEnabled = isEnable
    // This listener captures the current state's flag. Because it is replaced on each bind, it
    // always reflects the latest state.
    binding.toolbar.setNavigationOnClickListener {
        if (state.isBackButtonEnabled) {
            requireActivity().onBackPressed()
        }
    }

    // navigation is a one-shot field. Whichever branch runs, including else, the update at the end
    // of this function sets it back to null.
    when (val navigation = state.navigation) {
        ShowDestinationSuggestionDialog.INSTANCE -> {
            // navigateIfAtDestination checks destinationId before navigating with this fixed
            // action id, so the navigation is skipped when the fragment is not at its own
            // destination.
            navigateIfAtDestination(ActionOnlyNavDirections(2131362622), destinationId)
        }

        is ShowDatePickerDialog -> {
            // Both ends of the range become midnight UTC in epoch millis, which is the unit
            // MaterialDatePicker uses. For example, the day after the epoch gives 86,400,000.
            val offset = ZoneOffset.UTC
            val start = navigation.dateRange.first
                .atStartOfDay()
                .toInstant(offset)
                .toEpochMilli()
            val end = navigation.dateRange.second
                .atStartOfDay()
                .toInstant(offset)
                .toEpochMilli()

            // setStart and setEnd limit which months the picker can show. The DateRange validator
            // separately limits which days can be selected, using validDateRange rather than
            // dateRange.
            val constraints = CalendarConstraints.Builder()
                .setValidator(
                    DateRange(
                        navigation.validDateRange.first,
                        navigation.validDateRange.second,
                        offset,
                    )
                )
                .setStart(start)
                .setEnd(end)
                .build()

            // The initial selection is today's UTC midnight, whatever the ranges in navigation
            // are.
            val datePicker = MaterialDatePicker.Builder
                .datePicker()
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setTitleText(navigation.title)
                .setCalendarConstraints(constraints)
                .build()

            // Only the positive button forwards a selection, as epoch millis. Cancelling the
            // picker sends nothing back.
            datePicker.addOnPositiveButtonClickListener {
                MainFragmentAction(this, 1).invoke(it)
            }
            // The picker is shown on the child fragment manager, so it belongs to this fragment.
            // It cannot be reshown by a rebind, because navigation is cleared at the end of this
            // function.
            datePicker.show(childFragmentManager, "date_picker")
        }

        is ShowFindPartnerDialog -> {
            val action = ShowFindPartnerAction(navigation.destinationName, navigation.minCount)
            navigateIfAtDestination(action, destinationId)
        }

        is ShowWhatsAppConfirmationDialog -> {
            // This dialog is built and shown directly, so navigateIfAtDestination does not guard
            // it. The positive button, negative button and cancel each report back through
            // listener objects with codes 0, 1 and 0.
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(navigation.title)
                .setMessage(navigation.message)
                .setPositiveButton(navigation.positiveButtonText, BookingDialogClickListener(this, 0))
                .setNegativeButton(navigation.negativeButtonText, BookingDialogClickListener(this, 1))
                .setOnCancelListener(BookingDialogCancelListener(this, 0))
                .create()
                .show()
        }

        is ShowBookTicketFailedDialog -> {
            // The operation is always BookTicket here. ErrorDialogTypeMapper picks the dialog type
            // from the failure's throwable.
            val operation = TicketBookingErrorOperation.BookTicket
            val throwable = navigation.throwable
            val type = ErrorDialogTypeMapper.toDialogType(throwable)
            val action = ShowErrorDialogAction(operation, type)
            navigateIfAtDestination(action, destinationId)
        }

        is ShowBookTicketSuccessDialog -> {
            val action = ShowBookingSuccessAction(navigation.userName)
            navigateIfAtDestination(action, destinationId)
        }

        else -> { }
    }

    // MutableStateFlow.update applies the change atomically. Clearing navigation means a
    // re-emitted state cannot repeat a dialog or a navigation.
    viewModel.mutableState.update { it.copy(navigation = null) }
}

/**
 * Binds the suggestion dialog's views, reacts to its status once, and then clears that status from
 * the view model state.
 */
fun SuggestDestinationDialog.bindUiState(state: SuggestDestinationUiState) {
    val binding = binding!!
    binding.inputLayout.bindInputLayout(state.inputLayout)
    binding.inputSuggestion.bindInput(state.input)
    binding.button.bindButton(state.button)
    binding.progressIndicator.bindVisibility(state.view)

    // isCancelable follows the state on every bind, so the state decides whether the dialog can be
    // dismissed.
    isCancelable = state.isCancelable

    when (val event = state.status) {
        is SuggestErrorState -> {
            val operation = TicketBookingErrorOperation.SendSuggestion
            val throwable = event.error
            val type = ErrorDialogTypeMapper.toDialogType(throwable)
            val action = SuggestionErrorDialogAction(operation, type)
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            // Both branches navigate only while the current destination has this fixed id. A
            // status seen after leaving that destination, or with a null destination, is dropped.
            if (currentDestination != null && currentDestination.id == 2131362672) {
                navController.navigate(action)
            }
        }

        // Done navigates with a fixed action id. Any other status only affects the views bound
        // above.
        LoadStatus.Done -> {
            val action = ActionOnlyNavDirections(2131362623)
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == 2131362672) {
                navController.navigate(action)
            }
        }

        else -> {}
    }

    // status is reset to null after handling, so an error dialog or the Done navigation fires only
    // once per status.
    viewModel.mutableState.update { it.copy(status = null) }
}
