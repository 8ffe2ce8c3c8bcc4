package app.renvovex.feature.homev2.appreviewdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.NavigationFragment
import databinding.AppReviewDialogBinding
import extensions.lazyDimension as lazyDimen
import extensions.lazyDimensionPixelSize
import utils.CommonUtils
import util.keepScreenOnIfNotDebug

class AppReviewDialog :
    NavigationFragment<AppReviewDialogBinding>() {

    private val dialogDimension by lazyDimen(2131165829, this)
    // The same dimension in whole pixels, read by InsetsApplier (kinds 2 and 3) as the bottom margin.
    val contentViewRef: Lazy<Int> = lazyDimensionPixelSize(2131165829, this)
    private val titleResRef by CommonUtils.lazyString(2132017436, this)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        AppReviewDialogBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val setupContent: (AppReviewDialogBinding) -> Unit = { content ->
            content.root.minWidth = dialogDimension.toInt()
        }
        // Sets the root's minimum width from a shared dialog dimension so the content cannot
        // shrink to its own wrap width.
        setupContent(binding!!)
        val binding = binding!!

        // The call to action opens the app's store page to rate it; both buttons close the dialog
        // and neither sends a result back.
        binding.buttonCTA.setOnClickListener {
            runCatching {
                startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(titleResRef as String)))
            }
            dismiss()
        }

        binding.buttonSecondary.setOnClickListener {
            dismiss()
        }

        keepScreenOnIfNotDebug(this)
    }
}
