/*
 * Routes many small callbacks through one Function1. invoke switches on lambdaId, casts the
 * captured value and the argument to the types that id expects, and does that id's UI work:
 * binding click listeners, toggling buttons, handling dialog events or laying out a calendar
 * month. Ids 20 to 23 go through onUiState, after asUiState turns any app.flow2 load state into a
 * UiState. Dialog navigation goes through dismissAndRun, which defers to runWhenActive. Ids
 * without a branch invoke the captured value as a Function0, and a captured value of the wrong
 * type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package collectors

import databinding.FragmentMapBinding as AdventureControlsBinding
import bindings.LocationErrorBinding as LocationAccessErrorBinding
import databinding.FragmentSelectMapStyleBinding as SelectMapStyleBinding
import app.mapstyle.LocationAccessErrorClickListener
import app.mapstyle.MapStyleClickListener as SelectMapStyleClickListener
import android.app.ActivityOptions
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.lifecycle.a0_2
import app.renvovex.feature.adventurev2.view.LocationAccessErrorFragment
import app.renvovex.feature.adventurev2.view.SelectMapStyleFragment
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceDialog
import app.renvovex.feature.homev2.velvelor.expired.ExpiredVelveLor
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceDialog
import app.renvovex.feature.homev2.velvelor.planned.PlannedVelveLor
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraDialog
import app.renvovex.feature.homev2.appreviewdialog.AppReviewDialog
import app.renvovex.feature.homev2.comingsoondialog.ComingSoonDialog
import app.renvovex.feature.homev2.errordialog.HomeErrorDialog
import app.renvovex.feature.homev2.main.MainViewModel
import app.renvovex.feature.homev2.main.ticket.TicketBookingListFragment
import app.renvovex.feature.homev2.main.ticket.TicketBookingListViewModel
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterDialog
import app.renvovex.feature.purchase.premium.PurchasePremiumActivity
import app.ui2.NavigationFragment as BindingDialog
import coil.disk.DiskLruCache as CacheWriter
import com.kizitonwose.calendar.data.MonthData as MonthGrid
import com.kizitonwose.calendar.view.internal.monthcalendar.MonthCalendarAdapter as MonthPager
import com.kizitonwose.calendar.core.OutDateStyle as TrailingDatesStyle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import io.github.zenroria.lottie_dialog.LottieLoadingDialogBuilder as DialogController
import velvelor.downloadresource.GoBackEffect as DownloadFinished
import velvelor.downloadresource.ShowErrorDialogEffect as DownloadNavigateTo
import velvelor.downloadresource.ErrorStateFactory as DownloadResourceNavigationRoutes
import databinding.ErrorDialogBinding as HomeErrorBinding
import canceldialog.AdventureDeletedEvent as ExpiredAdventureDismiss
import canceldialog.ShowErrorDialogEvent as ExpiredAdventureNavigateTo
import canceldialog.CancelAdventureErrorFactory as ExpiredAdventureNavigationRoutes
import databinding.AppReviewDialogBinding as AppReviewBinding
import databinding.ComingSoonDialogBinding as ComingSoonBinding
import databinding.ProductFilterDialogBinding as ProductFilterBinding
import intents.IntentSetup
import launcher.openActivity
import canceldialog.AdventureDeletedEvent as InvalidDeviceDismiss
import canceldialog.ShowErrorDialogEvent as InvalidDeviceNavigateTo
import canceldialog.CancelAdventureErrorFactory as InvalidDeviceNavigationRoutes
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.home.event.ShowNewTicketBookingUnavailableDialog as ActiveTicketBookingEvent
import app.databinding.MapStyleSheetBinding as MapStyleBinding
import homeerror.PlannedEvent
import homeerror.PlannedAdventureFailure as PlannedAdventureNavigateTo
import homeerror.PlannedErrorProvider as PlannedAdventureNavigationRoutes
import app.ui3.CommonUi
import productfilter.OnApplyFilterEvent as ApplyProductFilter
import productfilter.ProductFilterUiState as ProductFilterButtons
import productfilter.ResetFilterEvent as ResetProductFilter
import welbetra.ReadyEvent as WelbeTraClose
import welbetra.ReadyFailure as WelbeTraNavigateTo
import welbetra.ReadyErrorProvider as WelbeTraNavigationRoutes
import androidx.appcompat.content.res.AppCompatResources as Drawables
import app.onboarding.ui.ReviewFragment
import databinding.ReviewBinding
import androidx.navigation.fragment.FragmentNavigator as EntryStateHolder
import navigation.BindingLambda as BindLambda
import androidx.navigation.NavDeepLink.ParamQuery as QueryArgument
import androidx.navigation.NavBackStackEntry as RouteEntry
import androidx.navigation.NavDeepLink as RoutePattern
import app.map.model.BusinessAnnotationDetail as DetailsData
import app.map.model.AnnotationDetail as OverviewData
import app.map.model.CheckpointDetail as SummaryData
import app.fragments.BusinessAnnotationDetailFragment as DetailsFragment
import app.fragments.MapStyleClickListener as MapStyleCardClickListener
import app.fragments.MapStyleSheetFragment as MapStylePickerFragment
import app.fragments.AnnotationDetailFragment as OverviewFragment
import app.fragments.SummaryErrorAction
import app.fragments.CheckpointDetailFragment as SummaryFragment
import app.ticket.Ticket as TicketBookingItem
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingListUiState
import scope.ScopeWrapper as ViewExt
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import uistate.Failure
import uistate.Idle
import uistate.Loading
import uistate.PremiumRequiredException
import uistate.Success
import uistate.UiState
import app.renvovex.insets.InsetsApplier as DialogBindingLambda
import androidx.core.view.ViewCompat as ViewNames
import androidx.work.JobListenableFuture as FutureCompletion
import app.viewmodel.ViewModelScopes as FragmentResults
import app.flow2.MapState
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.ui3.CommonUi as FragmentExt

/**
 * Merged lambda class: [lambdaId] selects which body runs with the [captured] value.
 */
class SwitchLambda(@JvmField val captured: Any?, @JvmField val lambdaId: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Renders a load state on one of two screens. Id 20 treats captured as a ReviewFragment, and
   * every other id that reaches here (21, 22 and 23 from invoke) treats it as a SummaryFragment.
   */
  fun onUiState(state: UiState<*>) {
    when (lambdaId) {
      20 -> {
        val replyButtonLoadingIndicator = captured as ReviewFragment
        when (state) {
          Idle -> {  }

          Loading -> {
            // Marks the submit as in flight and swaps the button's icon for a progress indicator.
            // The binding must still exist, or the !! throws a NullPointerException.
            replyButtonLoadingIndicator.loadingFlag.set(true)
            val button = (replyButtonLoadingIndicator.binding!! as ReviewBinding).btnSubmit
            button.icon = null
            button.showProgress()
          }

          is Success<*> -> {
            // A successful submit closes the whole hosting activity, not just the fragment.
            replyButtonLoadingIndicator.requireActivity().finish()
          }

          is Failure -> {
            // Undoes everything the Loading branch did: it clears the flag, restores the button's
            // text and icon, and hides the progress, so the user can retry.
            replyButtonLoadingIndicator.loadingFlag.set(false)
            val button = (replyButtonLoadingIndicator.binding!! as ReviewBinding).btnSubmit
            button.setText(2132017715)
            button.setIconResource(2131231072)
            button.hideProgress()

            when (val error = state.error) {
              is PremiumRequiredException -> {
                // Any failure while opening the purchase screen is swallowed by runCatching, so
                // the error branch itself never throws.
                runCatching {
                  val intent = Intent(replyButtonLoadingIndicator.requireContext(), PurchasePremiumActivity::class.java)
                  val options = ActivityOptions.makeSceneTransitionAnimation(replyButtonLoadingIndicator.requireActivity())
                  replyButtonLoadingIndicator.startActivity(intent, options.toBundle())
                }
              }

              else -> {
                CommonUi.showErrorFor(replyButtonLoadingIndicator, error, null, 0, null, 62)
              }
            }
          }
        }
      }

      else -> {
        val itemRenameLocationErrorTitle = captured as SummaryFragment
        when (state) {
          // Idle and Loading leave the checkpoint views untouched; only a result changes them.
          Idle, Loading -> {  }

          is Success<*> -> {
            // Builds a BindLambda with id 23 over the loaded data and this fragment, then applies
            // it to the fragment's binding. The binding must be non-null here.
            val bindLambda = BindLambda(23, state.data as SummaryData, itemRenameLocationErrorTitle)
            bindLambda.invoke(itemRenameLocationErrorTitle.binding!!)
          }

          is Failure -> {
            // Shows the error with a SummaryErrorAction built for this fragment with index 0.
            FragmentExt.showErrorFor(itemRenameLocationErrorTitle, state.error, null, 0, SummaryErrorAction(itemRenameLocationErrorTitle, 0), 30)
          }
        }
      }
    }
  }

  /**
   * Each branch casts p1 to the type its id expects and returns Unit, except ids 26, 28 and the
   * fallback, which return a computed value.
   */
  override fun invoke(p1: Any?): Any? {
    return when (lambdaId) {
      5 -> {
        val context = captured as MapView
        val settings = p1 as LocationComponentSettings
        // Turns on the location component with a pulsing puck. layerBelow places it beneath the
        // layer named "map_annotation".
        settings.enabled = true
        settings.pulsingEnabled = true
        settings.layerBelow = "map_annotation"

        // Loads the puck's top, bearing and shadow images from drawables through the MapView's own
        // context, and applies no scale expression.
        val params =
          LocationPuck2D(
          topImage = Drawables.getDrawable(context.context, 2131231139),
          bearingImage = Drawables.getDrawable(context.context, 2131231138),
          shadowImage = Drawables.getDrawable(context.context, 2131231143),
          scaleExpression = null,
        )
        settings.locationPuck = params

        Unit
      }

      6 -> {
        val errorFragment = captured as LocationAccessErrorFragment
        val binding = p1 as LocationAccessErrorBinding

        // Both buttons share one listener type bound to the same fragment; the second argument, 0
        // or 1, tells the primary action from the secondary.
        binding.btnPrimary.setOnClickListener(LocationAccessErrorClickListener(errorFragment, 0))
        binding.btnSecondary.setOnClickListener(LocationAccessErrorClickListener(errorFragment, 1))

        Unit
      }

      7 -> {
        val currentLocation = captured as Location?
        val viewBinding = p1 as AdventureControlsBinding
        // A null captured location means no fix yet, so both the centre button and the action
        // button are disabled.
        val isLocationAvailable = currentLocation != null

        // The centre button's tint is blended with ADD when a location exists and with MULTIPLY
        // when it does not, changing its look along with its enabled state.
        val tintMode = if (isLocationAvailable) PorterDuff.Mode.ADD else PorterDuff.Mode.MULTIPLY

        val centerLocationButton = viewBinding.locationFab
        centerLocationButton.isEnabled = isLocationAvailable
        centerLocationButton.imageTintMode = tintMode

        val detailedMapButton = viewBinding.actionButton
        detailedMapButton.isEnabled = currentLocation != null

        Unit
      }

      8 -> {
        val fragment = captured as SelectMapStyleFragment
        val viewBinding = p1 as SelectMapStyleBinding
        // Same pattern as id 6: one listener class, with index 0 for the primary option and 1 for
        // the secondary.
        viewBinding.primaryOption.setOnClickListener(SelectMapStyleClickListener(fragment, 0))
        viewBinding.secondaryOption.setOnClickListener(SelectMapStyleClickListener(fragment, 1))

        Unit
      }

      9 -> {
        val storagePermissionAccessIndicator = captured as DownloadResourceDialog
        when (p1) {
          is DownloadFinished -> {
            // Posts the result under "on_download_resource_finished", with an empty bundle, only
            // when the resources were actually downloaded. The dialog is dismissed in both cases.
            if (p1.isResourcesDownloaded) {
              FragmentResults.sendFragmentResult(
                Bundle(0),
                (storagePermissionAccessIndicator),
                "on_download_resource_finished"
              )
            }

            storagePermissionAccessIndicator.dismiss()
          }

          is DownloadNavigateTo -> {
            val locationPermissionAccessIndicator: BindingDialog<*> = storagePermissionAccessIndicator
            // The route is built from the effect now, but dismissAndRun calls it only when
            // runWhenActive runs its block. Any other effect type is ignored.
            val navigationDeeplink = DownloadResourceNavigationRoutes(p1)

            locationPermissionAccessIndicator.dismissAndRun(navigationDeeplink)
          }
        }

        Unit
      }

      10 -> {
        val expiredVelveLor = captured as ExpiredVelveLor
        when (p1) {
          // Dismiss is matched by identity with a singleton; a navigate event carries its own
          // route data, passed to the route factory.
          ExpiredAdventureDismiss -> {
            expiredVelveLor.dismiss()
          }

          is ExpiredAdventureNavigateTo -> {
            expiredVelveLor.dismissAndRun(ExpiredAdventureNavigationRoutes(p1))
          }
        }

        Unit
      }

      11 -> {
        val invalidDeviceDialog = captured as InvalidDeviceDialog
        when (p1) {
          // Same event handling as id 10, for the invalid-device dialog.
          InvalidDeviceDismiss -> {
            invalidDeviceDialog.dismiss()
          }

          is InvalidDeviceNavigateTo -> {
            invalidDeviceDialog.dismissAndRun(InvalidDeviceNavigationRoutes(p1))
          }
        }

        Unit
      }

      17 -> {
        // A null argument makes the click a no-op, before any cast or state read.
        if (p1 == null) {
          return Unit
        }

        val ticketBookingListFragment = captured as TicketBookingListFragment
        // Reads the view model's current state synchronously. The casts throw a ClassCastException
        // if the lazy values or the state hold another type.
        val ticketBookingListViewModel = ticketBookingListFragment.listViewModel.value as TicketBookingListViewModel
        val ticketBookingListState =
          ticketBookingListViewModel.uiState.value as TicketBookingListUiState
        val statusFilter = ticketBookingListViewModel.statusFilter

        // An existing booking with an active status opens that booking instead of booking a new ticket
        val bookings = ticketBookingListState.bookings as Iterable<*>
        // Scans every loaded booking; a single match is enough. With an empty list nothing
        // matches, so the flow goes on to booking.
        if (bookings.any { statusFilter.activeStatuses.contains((it as TicketBookingItem).status) }) {
          val mainViewModel = ticketBookingListFragment.mainViewModel.value as MainViewModel
          flow.FlowUtils.sendEvent(mainViewModel.events, ActiveTicketBookingEvent.INSTANCE)
          return Unit
        }

        // The click is tracked only on the path that opens the booking activity, not when an
        // active booking stops it.
        val tracker = ticketBookingListFragment.analyticTracker
        tracker.track((null), "click book ticket button")

        val bookTicketActivityDeeplink = "app.renvovex.feature.ticket.booking.TicketBookingActivity"
        // Opens the activity by its class name, with no extra intent setup.
        ticketBookingListFragment.openActivity(bookTicketActivityDeeplink, false, IntentSetup.EMPTY)

        Unit
      }

      18 -> {
        val productFilterDialog = captured as ProductFilterDialog
        when (p1) {
          is ApplyProductFilter -> {
            // Hands the chosen gender, category and brand filters back through CommonUi before
            // dismissing, so the result is sent while the dialog is still attached.
            CommonUi.showProductFilterDialog(productFilterDialog, p1.genderFilter, p1.categoryFilter, p1.brandFilter)

            productFilterDialog.dismiss()
          }

          ResetProductFilter.INSTANCE -> {
            // Reset sends empty strings for all three filters, which the receiver has to treat as
            // no filter.
            CommonUi.showProductFilterDialog(productFilterDialog, "", "", "")

            productFilterDialog.dismiss()
          }
        }

        Unit
      }

      19 -> {
        val state = captured as ProductFilterButtons
        val viewBinding = p1 as ProductFilterBinding

        // The buttons simply mirror the state's flags: with nothing to apply or reset, they stay
        // disabled.
        viewBinding.btnApply.isEnabled = state.applyEnabled
        viewBinding.btnReset.isEnabled = state.resetEnabled

        Unit
      }

      20, 21, 22, 23 -> {
        // The checkpoint detail (23) passes its load state (app.flow2); it is read as a UiState.
        onUiState(if (p1 is MapState) asUiState(p1) else p1 as UiState<*>)

        Unit
      }

      24 -> {
        val streetsOptionSelectedIndicator = captured as MapStylePickerFragment
        val viewBinding = p1 as MapStyleBinding
        // Each card's checked state comes from comparing the current selectedStyle value with that
        // card's style URL. A value that matches neither leaves both cards unchecked, and a
        // non-String value throws.
        val isStreetsSelected = (streetsOptionSelectedIndicator.selectedStyle.value as String == "mapbox://styles/mapbox/streets-v11")

        val streetsCard = viewBinding.streetsCard
        streetsCard.isChecked = isStreetsSelected

        val isOutdoorsSelected = (streetsOptionSelectedIndicator.selectedStyle.value as String == "mapbox://styles/mapbox/outdoors-v11")

        val outdoorsCard = viewBinding.outdoorsCard
        outdoorsCard.isChecked = isOutdoorsSelected

        // The listener index selects the style: 0 for the streets card, 1 for the outdoors card.
        streetsCard.setOnClickListener(MapStyleCardClickListener(streetsOptionSelectedIndicator, 0))
        outdoorsCard.setOnClickListener(MapStyleCardClickListener(streetsOptionSelectedIndicator, 1))

        Unit
      }

      26 -> {
        val customMonthDayRep = captured as MonthPager
        val monthIndex = (p1 as Number).toInt()

        // p1 is the page position, counted in months from startMonth.
        val currentMonth = customMonthDayRep.startMonth.plusMonths(monthIndex.toLong())
        val currentMonthFirstDay = currentMonth.atDay(1)
        val currentMonthFirstDayOfWeek = currentMonthFirstDay.getDayOfWeek()
        // The weekday offset of the 1st from the configured first day of the week. For example, a
        // Wednesday 1st (3) with weeks starting Monday (1) gives (3 - 1 + 7) % 7 = 2 leading
        // cells.
        val firstDayOfWeekIndex = (currentMonthFirstDayOfWeek.value - customMonthDayRep.firstDayOfWeek.value + 7) % 7

        val currentMonthLastDate = currentMonth.lengthOfMonth()
        val lastWeekOfMonth = (firstDayOfWeekIndex + currentMonthLastDate) % 7
        // Cells needed to finish the last row. For a 31-day month with offset 2, (2 + 31) % 7 = 5,
        // so remainingDays = 2 and 2 + 31 + 2 = 35 cells, which is 5 rows.
        val remainingDays = if (lastWeekOfMonth != 0) 7 - lastWeekOfMonth else 0

        val weekOfMonth = firstDayOfWeekIndex + currentMonthLastDate + remainingDays
        val requiredWeeks = (weekOfMonth / 7)

        // Pads every month to six rows unless trailing dates end with the row
        val dayCount =
          if (customMonthDayRep.outDateStyle != TrailingDatesStyle.EndOfRow) {
            // Adds whole empty rows up to six. In the example, 6 - 5 = 1 row adds 7, so the
            // trailing count becomes 2 + 7 = 9 and the grid holds 2 + 31 + 9 = 42 cells. A 28-day
            // month starting on the first weekday gets two extra rows.
            val requiredDays = 6 - requiredWeeks
            requiredDays * 7
          } else {
            val requiredDays = 0
            requiredDays
          }

        // Passes the month, the leading cell count and the total trailing count, and returns the
        // resulting calendar month.
        MonthGrid(currentMonth, firstDayOfWeekIndex, remainingDays + dayCount).calendarMonth
      }

      28 -> {
        // Prints a placeholder when the element is the captured object itself, so rendering an
        // object that contains itself does not recurse through toString.
        if (p1 === captured) "(this Collection)" else p1.toString()
      }

      else -> (captured as Function0<*>).invoke()
    }
  }
}

/** A load state (app.flow2) read as the UiState the detail screens render (id 23's caller gives one). */
private fun asUiState(state: MapState): UiState<*> = when (state) {
  // ErrorState2 is matched before ErrorState, so a value matching both becomes a Success carrying
  // its data.
  IdleState -> Idle
  LoadingState -> Loading
  is ErrorState2 -> Success(state.data)
  is ErrorState -> Failure(state.error)
}

/** Navigates to the destination [directions] gives once this dialog's destination is current. */
private fun BindingDialog<*>.dismissAndRun(directions: () -> NavDirections) {
  // directions is called inside the deferred block, so the NavDirections are built only when
  // runWhenActive runs it and are then sent to this dialog's NavController.
  runWhenActive { findNavController().navigate(directions()) }
}
