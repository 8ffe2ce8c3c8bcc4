/*
 * Adjusts on-screen spacing so content clears the system bars, for one of many screens picked by
 * an integer selector. An instance holds the selector and two untyped objects, and each invoke
 * call passes the top and bottom insets to applyInsets. That method casts the objects to the types
 * the chosen branch expects, then writes margins, padding or map ornament settings. Each selector
 * is tied to one pairing of binding, root view and fragment, so a mismatched pairing throws
 * ClassCastException on the first call. Most branches add a base size from the fragment to the
 * inset, so spacing keeps that base when an inset is zero.
 */
package app.renvovex.insets

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import app.renvovex.feature.adventure.review.view.MainFragment
import app.renvovex.feature.adventurev2.view.MapFragment
import app.renvovex.feature.homev2.appreviewdialog.AppReviewDialog
import app.renvovex.feature.homev2.comingsoondialog.ComingSoonDialog
import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountDialog
import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import app.renvovex.feature.homev2.ticketbookingdialog.TicketBookingDialog
import app.renvovex.feature.ticket.booking.bookingsuccess.BookingSuccessDialog
import app.renvovex.feature.ticket.booking.findpartner.FindPartnerDialog
import app.renvovex.feature.ticket.booking.suggestdestination.SuggestDestinationDialog
import app.renvovex.feature.ticket.booking.suggestionreceived.SuggestionReceivedDialog
import app.renvovex.util.isAndroidROrLater
import extensions.lazyDimension
import extensions.lazyDimensionPixelSize
import utils.CommonUtils.Companion.setConstraintValue
import app.onboarding.ui.DownloadResourceFragment
import app.onboarding.ui.SelectDateFragment
import app.onboarding.ui.SelectDestinationFragment
import app.onboarding.ui.SelectRouteFragment

import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.scalebar.scalebar

import databinding.FragmentMapBinding as MapBinding
import databinding.AppReviewDialogBinding
import databinding.ComingSoonDialogBinding
import databinding.DeleteAccountDialogBinding
import bindings.PurchaseSuccessBinding as FindPartnerDialogBinding
import databinding.TicketBookingDialogBinding
import layouts.BookingSuccessBinding as BookingSuccessDialogBinding
import databinding.FragmentSelectDateBinding as CalendarBinding
import databinding.MapPreviewBinding
import databinding.FragmentSelectDestinationBinding as SelectDestinationBinding
import databinding.SelectRouteBinding
import bindings.PurchasePremiumBinding
import databinding.ShimmerBinding as AnnotationBinding
import kotlin.jvm.internal.Lambda

/**
 * Applies the top and bottom window insets to the screen selected by [kind].
 * In [setConstraintValue] calls, side 3 is the top and side 4 the bottom.
 */
class InsetsApplier(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : Lambda<Unit>(2), Function2<Int, Int, Unit> {
    /**
     * Entry point when the instance is called as a two-argument function: the first argument is
     * taken as the top inset and the second as the bottom inset.
     */
    override fun invoke(insetTop: Int, insetBottom: Int) {
        applyInsets(insetTop, insetBottom)
    }

    /**
     * Every value is recomputed from the current arguments and assigned outright rather than added
     * to the current margin or padding, so repeated calls with the same insets leave the layout
     * unchanged instead of accumulating.
     */
    fun applyInsets(insetTop: Int, insetBottom: Int) {
        // Values 0 through 15 each select one screen, and any other value, negative ones included,
        // falls to the final branch.
        when (kind) {
            0 -> {
                // Here target is the binding and extra the fragment, while several later branches
                // swap these roles, so the cast order must be checked per branch.
                val binding = target as AnnotationBinding
                val fragmentAnnotationDetailParams =
                    binding.fragmentAnnotationDetail.layoutParams as CoordinatorLayout.LayoutParams
                // Pushes the detail panel below the top inset, and the params object is assigned
                // back so the view requests a new layout for the change.
                fragmentAnnotationDetailParams.topMargin = insetTop
                binding.fragmentAnnotationDetail.layoutParams =
                    fragmentAnnotationDetailParams
                val fragment = extra as MainFragment
                val btnDeleteParams =
                    binding.btnDelete.layoutParams as CoordinatorLayout.LayoutParams
                // Base spacing from the fragment's dimension resource plus the bottom inset: a 16
                // px base and a 48 px inset give a 64 px bottom margin for the delete button.
                val totalBottom = lazyDimensionPixelSize(2131165829, fragment).value + insetBottom
                btnDeleteParams.bottomMargin = totalBottom
                binding.btnDelete.layoutParams = btnDeleteParams
                val behavior = fragment.bottomSheetBehavior
                // Caps the sheet at the root height less the top inset, for example 2000 - 100 =
                // 1900 px; the root height is read at call time, so it reflects the last completed
                // layout.
                behavior.maxHeight =
                    binding.root.height.minus(insetTop)
                // Takes the window bounds on Android R and later, and on older versions falls back
                // to defaultDisplay with getRealMetrics to obtain a display height.
                val displayHeight =
                    if (isAndroidROrLater) {
                        (fragment.requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                            .currentWindowMetrics.bounds.height()
                    } else {
                        val displayMetrics = DisplayMetrics()
                        val windowManager = fragment.requireContext()
                            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                        displayMetrics.heightPixels
                    }
                // Integer division, so a 2400 px display gives an 800 px peek height and any
                // remainder is dropped.
                val peekHeight = displayHeight / 3
                behavior.setPeekHeight(peekHeight)
            }

            // The three constrained views each get the base spacing plus the matching inset: the
            // first two on the top side, the third on the bottom side.
            1 -> {
                val root = target as ConstraintLayout
                val fragment = extra as MapFragment
                setConstraintValue(
                    root, 2131361968, 3,
                    lazyDimensionPixelSize(2131165829, fragment).value + insetTop
                )
                setConstraintValue(
                    root, 2131362209, 3,
                    lazyDimensionPixelSize(2131165829, fragment).value + insetTop
                )
                setConstraintValue(
                    root, 2131361949, 4,
                    lazyDimensionPixelSize(2131165829, fragment).value + insetBottom
                )
                // Both non-null assertions throw if the fragment's binding or its map view is
                // absent at call time, so this branch must run while the fragment's view exists.
                val mapView = (fragment.binding!! as MapBinding).mapView!!
                // The same dimension read as a float, because the compass and scale bar settings
                // take float margins.
                val floatValue = lazyDimension(2131165829, fragment).value
                // The compass sits in from the top by inset plus base and from the right by the
                // base only; the scale bar below mirrors this at the bottom and left.
                mapView.compass.updateSettings {
                    marginTop = insetTop + floatValue
                    marginRight = floatValue
                }
                mapView.scalebar.updateSettings {
                    marginBottom = insetBottom + floatValue
                    marginLeft = floatValue
                }
            }

            // Branches 2 to 4 share one shape: a value held by the dialog plus the bottom inset
            // becomes the bottom-side value for one view in the dialog's root, so 24 + 48 gives
            // 72.
            2 -> {
                val fragment = target as AppReviewDialog
                val value = fragment.contentViewRef.value
                val margin = value + insetBottom
                val binding = extra as AppReviewDialogBinding
                setConstraintValue(binding.root, 2131361960, 4, margin)
            }

            3 -> {
                val fragment = target as ComingSoonDialog
                val value = fragment.contentViewRef.value
                val margin = value + insetBottom
                val binding = extra as ComingSoonDialogBinding
                setConstraintValue(binding.root, 2131361972, 4, margin)
            }

            4 -> {
                val fragment = target as DeleteAccountDialog
                val value = fragment.contentViewRef.value
                val margin = value + insetBottom
                val binding = extra as DeleteAccountDialogBinding
                setConstraintValue(binding.root, 2131361959, 4, margin)
            }

            // Same top, top, bottom pattern as branch 8, which does this for a different preview
            // fragment whose root comes from its binding instead of being passed in directly.
            5 -> {
                val fragment = target as MapPreviewFragment
                val dimension =
                    lazyDimensionPixelSize(2131165829, fragment).value
                val root = extra as ConstraintLayout
                val margin = insetTop + dimension
                setConstraintValue(root, 2131361999, 3, margin)
                setConstraintValue(root, 2131362209, 3, margin)
                val margin1 = insetBottom + dimension
                setConstraintValue(root, 2131361984, 4, margin1)
            }

            6 -> {
                val fragment = target as TicketBookingDialog
                val value = fragment.bottomMargin.value
                val margin = value + insetBottom
                val binding = extra as TicketBookingDialogBinding
                setConstraintValue(binding.root, 2131362320, 4, margin)
            }

            7 -> {
                val fragment = target as DownloadResourceFragment
                // This branch takes its base from a different dimension resource than the map
                // screens use.
                val value = lazyDimensionPixelSize(2131165388, fragment).value
                val margin = insetBottom + value
                val root = extra as ConstraintLayout
                setConstraintValue(root, 2131361961, 4, margin)
            }

            8 -> {
                val fragment = target as app.renvovex.feature.onboardingv2.view.fragment.MapPreviewFragment
                val dimension =
                    lazyDimensionPixelSize(2131165829, fragment).value
                val binding = extra as MapPreviewBinding
                val root = binding.root
                val margin = insetTop + dimension
                setConstraintValue(root, 2131361999, 3, margin)
                setConstraintValue(root, 2131362209, 3, margin)
                val margin1 = insetBottom + dimension
                setConstraintValue(root, 2131361984, 4, margin1)
            }

            9 -> {
                val fragment = target as SelectDateFragment
                // Bottom padding for the calendar, built from base spacing plus the bottom inset;
                // the left, top and right paddings are read back so that only the bottom changes.
                val top =
                    lazyDimensionPixelSize(2131165388, fragment).value.plus(
                        insetBottom
                    )
                val binding = extra as CalendarBinding
                val calendarView = binding.calendarView
                val start = binding.calendarView.paddingLeft
                val end = binding.calendarView.paddingRight
                val calendarViewPaddingTop = binding.calendarView.paddingTop
                calendarView.setPadding(start, calendarViewPaddingTop, end, top)
            }

            10 -> {
                val fragment = target as SelectDestinationFragment
                // Two bases come from two dimension resources: one for the list's bottom padding
                // and one for the button margins.
                val bottomMargin =
                    lazyDimensionPixelSize(2131165382, fragment)
                        .value
                        .plus(insetBottom)
                val fabMargin = lazyDimensionPixelSize(2131165388, fragment).value + insetBottom
                val binding = extra as SelectDestinationBinding
                val rvDestinationOptions = binding.rvDestinationOptions

                rvDestinationOptions.setPadding(
                    rvDestinationOptions.paddingLeft,
                    binding.rvDestinationOptions.paddingTop,
                    binding.rvDestinationOptions.paddingRight,
                    bottomMargin
                )
                val fabLayoutParams = binding.fab.layoutParams as FrameLayout.LayoutParams
                // All four margins of the button get the same value, and that value includes the
                // bottom inset.
                fabLayoutParams.setMargins(fabMargin, fabMargin, fabMargin, fabMargin)
                binding.fab.layoutParams = fabLayoutParams
            }

            11 -> {
                val fragment = target as SelectRouteFragment
                val value = lazyDimensionPixelSize(2131165829, fragment).value
                val paddingBottom = insetBottom + value
                val binding = extra as SelectRouteBinding
                val rvRoutes = binding.rvRoutes
                // Keeps the list's other paddings and replaces only the bottom one with base plus
                // inset.
                rvRoutes.setPadding(
                    binding.rvRoutes.paddingLeft,
                    binding.rvRoutes.paddingTop,
                    binding.rvRoutes.paddingRight,
                    paddingBottom
                )
            }

            12 -> {
                val binding = target as PurchasePremiumBinding
                // The app bar takes the top inset as its top padding with no base added, while the
                // content below gets the bottom inset plus the toolbar height held by the
                // fragment.
                binding.appBarLayout.setPadding(
                    binding.appBarLayout.paddingLeft,
                    insetTop,
                    binding.appBarLayout.paddingRight,
                    binding.appBarLayout.paddingBottom
                )
                val bindingC = extra as app.renvovex.feature.purchase.premium.main.MainFragment
                val toolbarHeight = bindingC.toolbarHeight.value
                val bottomPadding = insetBottom + toolbarHeight
                binding.layoutContent.setPadding(
                    binding.layoutContent.paddingLeft,
                    binding.layoutContent.paddingTop,
                    binding.layoutContent.paddingRight,
                    bottomPadding
                )
            }

            // Branches 13 and 14 target the same view ID in two different dialog layouts, each
            // using the value held by its own dialog as the base.
            13 -> {
                val fragment = target as BookingSuccessDialog
                val value = fragment.lazyIconId.value
                val margin = value + insetBottom
                val binding = extra as BookingSuccessDialogBinding
                setConstraintValue(binding.root, 2131361971, 4, margin)
            }

            14 -> {
                val fragment = target as FindPartnerDialog
                val value = fragment.lazyIconId.value
                val margin = value + insetBottom
                val binding = extra as FindPartnerDialogBinding
                setConstraintValue(binding.root, 2131361971, 4, margin)
            }

            // Here the root comes as target and the dialog as extra, the reverse of the order in
            // branches 2 to 4.
            15 -> {
                val root = target as ConstraintLayout
                val fragment = extra as SuggestDestinationDialog
                val value = fragment.resourceDelegate.value
                val margin = value + insetBottom
                setConstraintValue(root, 2131361981, 4, margin)
            }

            else -> {
                // Fallback for every selector not matched above; unlike the other dialog branches,
                // it applies the sum as bottom padding on the root itself rather than as a
                // constraint value on a child view.
                val root = target as ConstraintLayout
                val fragment = extra as SuggestionReceivedDialog
                val value = fragment.resourceDelegate.value
                val margin = value + insetBottom
                root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, margin)
            }
        }
    }
}
