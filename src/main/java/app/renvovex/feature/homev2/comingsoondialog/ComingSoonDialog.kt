/*
 * A dialog with fixed content and one button that closes it; onViewCreated sets the root view's
 * minimum width from a dimension resource before it wires the button.
 */
package app.renvovex.feature.homev2.comingsoondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationFragment
import databinding.ComingSoonDialogBinding
import extensions.lazyDimension as lazyDimen
import extensions.lazyDimensionPixelSize

class ComingSoonDialog : NavigationFragment<ComingSoonDialogBinding>() {

    private val dialogDimension by lazyDimen(2131165829, this)
    // The same dimension in whole pixels, read by InsetsApplier (kinds 2 and 3) as the bottom margin.
    val contentViewRef: Lazy<Int> = lazyDimensionPixelSize(2131165829, this)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        ComingSoonDialogBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dimension is a Float and toInt drops the fraction, so 312.75 pixels gives a minimum
        // width of 312.
        val setupContent: (ComingSoonDialogBinding) -> Unit = { content ->
            content.root.minWidth = dialogDimension.toInt()
        }
        setupContent(binding!!)
        val binding = binding!!
        // Closing is the button's only effect; no result is sent back.
        binding.buttonCTA.setOnClickListener { dismiss() }
    }
}
