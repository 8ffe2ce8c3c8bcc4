/*
 * Routes one two-argument callback to many jobs, picking the job by the integer variant and
 * casting the captured owner to whatever type that job needs. Most branches apply insets as
 * padding. In those, p1 sets the top padding of an app bar and p2 sets the bottom padding of a
 * root view; the other sides keep their current values. Other branches read required strings from
 * a result Bundle, dismiss an error dialog, launch periodic location checks, store marker
 * checkpoints, or place the map compass and scale bar. The fallback branch folds over coroutine
 * context elements to check that a flow emits only from the collecting coroutine.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.mapstyle

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import app.renvovex.feature.auth.signin.SignInFragment
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.ui2.NavigationFragment
import appbar.AppBarLayoutBinding
import bindings.AppBarBinding
import bindings.BottomPaddedBinding
import databinding.PremiumSetup
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.scalebar.scalebar
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import marker.MapMarker as MapAnnotation
import app.renvovex.marker.MapSettingsUpdater
import app.databinding.MapBinding as NavigationBinding
import databinding.ProfileBinding
import screens.InsetContentBinding
import screens.InsetRootBinding
import bindings.PurchasePremiumBinding as ViewBindingHolder
import views.SignInBinding as SignInFragmentBinding
import utils.CommonUtils

/**
 * Each variant needs its own owner type, and p1 and p2 must also match. A mismatched pair fails
 * with ClassCastException only when invoked.
 */
class FragmentLambda(val owner: Any, val variant: Int) : Function2<Any?, Any?, Any> {
    /**
     * The result differs by branch: the launched Job for variant 0, Unit for padding and bundle
     * branches, and an Int count for the fallback.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any = when (variant) {
        // The check runs in a child coroutine of the scope passed as p2, so cancelling that scope
        // also cancels the periodic check.
        0 -> (p2 as CoroutineScope).launch { LocationDetectionCoroutine2(this@FragmentLambda.owner as LocationDetectionFragment).checkPeriodically() }
        // Each call overwrites the Ref's element, so code sharing the same ObjectRef sees only the
        // last marker's checkpoints.
        1 -> {
            (this.owner as Ref.ObjectRef<Any?>).element = (p2 as MapAnnotation).checkpoints
            Unit
        }
        2 -> {
            val fragment = this.owner as SignInFragment
            val fragmentSignIn = fragment.binding as SignInFragmentBinding
            // The bottom constraint becomes the logo value, truncated by toInt, plus the offset in
            // p2. For example, a logo value of 120.7 and p2 of 48 give 168.
            CommonUtils.setConstraintValue(fragmentSignIn.root, 2131362758, ConstraintSet.BOTTOM, fragment.logoView.value.toInt() + (p2 as Int))
        }
        // Every key is required. A missing one throws IllegalArgumentException before the owner
        // lambda runs, so it is never called with partial values.
        3 -> {
            (this.owner as (String, String, String, String) -> Unit)(
                (p2 as Bundle).getString("adventureId") ?: throw IllegalArgumentException("Required value was null."),
                p2.getString("destinationId") ?: throw IllegalArgumentException("Required value was null."),
                p2.getString("peakId") ?: throw IllegalArgumentException("Required value was null."),
                p2.getString("startRouteId") ?: throw IllegalArgumentException("Required value was null."))
        }
        // Variants 4, 7, 9, 11 and 12 follow this pattern: only the top padding takes p1, and the
        // other three sides are read back so they stay unchanged.
        4 -> (this.owner as AppBarBinding).appBar.setPadding((this.owner as AppBarBinding).appBar.paddingLeft, (p1 as Int), (this.owner as AppBarBinding).appBar.paddingRight, (this.owner as AppBarBinding).appBar.paddingBottom)
        // Variants 5, 8 and 10 set only the bottom padding, taken from p2.
        5 -> (this.owner as BottomPaddedBinding).root.setPadding((this.owner as BottomPaddedBinding).root.paddingLeft, (this.owner as BottomPaddedBinding).root.paddingTop, (this.owner as BottomPaddedBinding).root.paddingRight, (p2 as Int))
        6 -> (this.owner as (String, String, String) -> Unit)((p2 as Bundle).getString("gender") ?: throw IllegalArgumentException("Required value was null."), p2.getString("category") ?: throw IllegalArgumentException("Required value was null."), p2.getString("brand") ?: throw IllegalArgumentException("Required value was null."))
        7 -> (this.owner as PremiumSetup).appBarLayout.setPadding((this.owner as PremiumSetup).appBarLayout.paddingLeft, (p1 as Int), (this.owner as PremiumSetup).appBarLayout.paddingRight, (this.owner as PremiumSetup).appBarLayout.paddingBottom)
        8 -> (this.owner as InsetRootBinding).root.setPadding((this.owner as InsetRootBinding).root.paddingLeft, (this.owner as InsetRootBinding).root.paddingTop, (this.owner as InsetRootBinding).root.paddingRight, (p2 as Int))
        9 -> (this.owner as ViewBindingHolder).appBar.setPadding((this.owner as ViewBindingHolder).appBar.paddingLeft, (p1 as Int), (this.owner as ViewBindingHolder).appBar.paddingRight, (this.owner as ViewBindingHolder).appBar.paddingBottom)
        10 -> (this.owner as InsetContentBinding).root.setPadding((this.owner as InsetContentBinding).root.paddingLeft, (this.owner as InsetContentBinding).root.paddingTop, (this.owner as InsetContentBinding).root.paddingRight, (p2 as Int))
        11 -> (this.owner as AppBarLayoutBinding).appBarLayout.setPadding((this.owner as AppBarLayoutBinding).appBarLayout.paddingLeft, (p1 as Int), (this.owner as AppBarLayoutBinding).appBarLayout.paddingRight, (this.owner as AppBarLayoutBinding).appBarLayout.paddingBottom)
        12 -> (this.owner as ProfileBinding).appBar.setPadding((this.owner as ProfileBinding).appBar.paddingLeft, (p1 as Int), (this.owner as ProfileBinding).appBar.paddingRight, (this.owner as ProfileBinding).appBar.paddingBottom)
        13 -> {
            // The comparison uses equals. If both the operation and the dialog's payload are null,
            // the dialog is dismissed too.
            val operation = (p2 as Bundle).getParcelable<Parcelable>("operation")
            if (operation == (this.owner as ErrorDialogV2<*>).getPayload()) {
                (this.owner as ErrorDialogV2<*>).dismiss()
            }
            Unit
        }
        14 -> {
            val fragment = this.owner as app.fragments.MapFragment2
            val fragmentNavigation = fragment.binding as NavigationBinding
            // This dimension serves both as the base margin and as an addition to each inset.
            val bottomPaddingHeight = (CommonUtils.dimensionLazy(2131165829, fragment).value as Number).toFloat()
            // Throws NullPointerException if the binding has no map view.
            val mapView = fragmentNavigation.mapView!!
            val top = (p1 as Int).toFloat()

            // The compass offset is the top inset plus the dimension. For example, p1 of 60 and a
            // dimension of 16 give 76.
            mapView.compass.updateSettings { MapSettingsUpdater(top + bottomPaddingHeight, bottomPaddingHeight, 0).invoke(this) }

            // OR-ing with START keeps the view model's vertical gravity and pins the scale bar to
            // the start edge.
            val gravity = fragment.mapViewModel.verticalGravity.value or Gravity.START
            // If the gravity is not TOP, the bottom inset is used; otherwise the top inset is. For
            // example, BOTTOM gravity, p2 of 40 and a dimension of 16 give 56.
            val bottomMargin = (if (fragment.mapViewModel.verticalGravity.value != Gravity.TOP) (p2 as Int).toFloat() else top) + bottomPaddingHeight

            mapView.scalebar.updateSettings {
                MapSettingsUpdater(bottomMargin, bottomPaddingHeight, 1).invoke(this)
                // This is set after the updater runs, so this gravity replaces any position the
                // updater wrote.
                position = gravity
            }
        }
        else -> {
            // Verifies that an emission comes from the collector's own coroutine.
            val count = p1 as Int
            // Here p1 is the running count and p2 the next element of the emitting coroutine's
            // context.
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = (this.owner as SafeCollector<*>).collectContext[key]
            // Job is the key of every Job element, so an identity check on the key selects job
            // elements.
            if (key === Job) {
                val collectJob = collectElement as Job?
                var job: Job? = element as Job?
                var emissionParentJob: Job? = null
                // Skips scoped coroutines until the collecting job or a regular job is reached.
                while (job != null) {
                    // Scoped coroutines are passed through. The walk stops at the collecting job
                    // or at the first ordinary job.
                    if (job === collectJob || job !is ScopeCoroutine<*>) {
                        emissionParentJob = job
                        break
                    }
                    // Climbs to the parent job. At a root the handle's parent is null and the loop
                    // ends with null.
                    job = (job as JobSupport).parentHandle?.parent
                }
                // A null collecting job matches only when the walk also ends at null.
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                if (collectJob != null) count + 1 else count
            } else {
                // Int.MIN_VALUE marks a mismatch. Later increments keep the total far below any
                // real count of matches.
                if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
        }
    }
}
