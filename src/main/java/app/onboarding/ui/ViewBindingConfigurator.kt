/*
 * Shared invokable for view-binding chores, with kind choosing what happens to the argument:
 * download buttons, chip checks and conversion, filter buttons, window insets and a list
 * placeholder reset. Singletons in the companion fix kinds 0 to 9, and the top-level helpers call
 * the insets ones. invoke returns Unit except for kinds 1 to 3, which return a Boolean, the chip,
 * or a DestinationFilterOption built from the chip's text and checked state. Kinds 5, 6 and 7
 * share applyButtonState.
 */
package app.onboarding.ui

import android.view.View
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption
import com.google.android.material.chip.Chip
import databinding.DownloadResourceBinding as FragmentDownloadResourceBinding
import androidx.viewbinding.ViewBinding as LinearRootBinding
import databinding.FragmentSelectDestinationBinding as RefreshListBinding
import androidx.viewbinding.ViewBinding as ScrollRootBinding
import databinding.ViewBindingHolder
import scope.ScopeWrapper
import extensions.disable
import extensions.enable
import extensions.hide
import extensions.invisible
import extensions.show

class ViewBindingConfigurator(
    private val kind: Int,
) : (Any?) -> Any? {

    fun applyButtonState(holder: ViewBindingHolder) {
        if (kind != 5) {
            // Kind 7 lands here and applies insets with RootInsetsHandler mode 9.
            if (kind != 6) ScopeWrapper.applyWindowInsets(holder.root, RootInsetsHandler(holder, 9))
            else {
                holder.run {
                    btnSearch.disable()
                    btnFilter.disable()
                    btnSort.disable()
                }
            }
        } else {
            holder.run {
                btnSearch.enable()
                btnFilter.enable()
                btnSort.enable()
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (p1 as FragmentDownloadResourceBinding).run {
                btnDownload.invisible()
                btnDownloadComplete.show()
            }
            // True only for Chip views, while kind 2 casts without checking.
            1 -> return (p1 as View) is Chip
            2 -> return p1 as Chip
            3 -> (p1 as Chip).run {
                return DestinationFilterOption(
                    text.toString(),
                    isChecked,
                )
            }
            // Scroll roots use handler mode 8, and roots in the else branch use mode 10.
            4 -> (p1 as ScrollRootBinding).let { ScopeWrapper.applyWindowInsets(it.root, RootInsetsHandler(it, 8)) }
            5 -> applyButtonState(p1 as ViewBindingHolder)
            6 -> applyButtonState(p1 as ViewBindingHolder)
            7 -> applyButtonState(p1 as ViewBindingHolder)
            // Ends the loading look: stops the refresh spinner and shimmer, hides the placeholder
            // and empty layouts, and re-enables the fab.
            8 -> (p1 as RefreshListBinding).run {
                refreshLayout.isRefreshing = false
                shimmerLayout.stopShimmer()
                placeholderLayout.hide()
                layoutEmpty.hide()
                fab.enable()
            }
            else -> (p1 as LinearRootBinding).let { ScopeWrapper.applyWindowInsets(it.root, RootInsetsHandler(it, 10)) }
        }
        return Unit
    }

    companion object {
        val bindDownloadButtons = ViewBindingConfigurator(0)
        val bindDownloadCompleteButton = ViewBindingConfigurator(1)
        val bindChipCast = ViewBindingConfigurator(2)
        val chipFilterOption = ViewBindingConfigurator(3)
        val scrollViewInsets = ViewBindingConfigurator(4)
        val enableFilterButtons = ViewBindingConfigurator(5)
        val disableFilterButtons = ViewBindingConfigurator(6)
        val constraintRootInsets = ViewBindingConfigurator(7)
        val placeholderReset = ViewBindingConfigurator(8)
        /**
         * Kind 9 falls to the else branch and uses RootInsetsHandler mode 10.
         */
        val rootInsets = ViewBindingConfigurator(9)
    }
}

/** Insets of the steps host (kind 7). */
fun ViewBindingHolder.applyConstraintLayoutInsets() {
    ViewBindingConfigurator.constraintRootInsets.invoke(this)
}

/** Insets of a sheet whose content scrolls above a button (kind 4). */
fun ScrollRootBinding.applyScrollViewFabInsets() {
    ViewBindingConfigurator.scrollViewInsets.invoke(this)
}

/** Insets of a plain sheet (kind 9). */
fun configureRootInsets(binding: LinearRootBinding) {
    ViewBindingConfigurator.rootInsets.invoke(binding)
}
