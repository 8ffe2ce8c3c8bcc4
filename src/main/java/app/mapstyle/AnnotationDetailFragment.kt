/*
 * Shows one checkpoint's detail screen and lets the user rename or delete it from a popup menu.
 * onViewCreated builds the popup on btnMore and starts two collectors: the view model's non-null
 * annotation is bound into the text views, and its uiState goes to AnnotationDetailLambda mode 0.
 * The rename item builds its dialog through AnnotationDetailLambda mode 4, while the delete item
 * navigates the parent MapFragment to a confirmation using the one-based index. createBinding
 * inflates the layout and throws as soon as a required child view is absent.
 */
package app.mapstyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import app.databinding.AnnotationDetailBinding
import app.renvovex.R
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.feature.adventurev2.view.MapFragment
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.renvovex.insets.HiltFragmentBase
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.filterNotNull
import time.toLocalDateTime
import java.time.format.DateTimeFormatter
import app.mapstyle.ClickHandler2 as MoreMenuClick

class AnnotationDetailFragment : HiltFragmentBase<AnnotationDetailBinding>(2) {

    /**
     * Both limits are read from integer resources on first use and then cached; NONE skips
     * locking, so they are read on one thread, and reading them before the fragment is attached
     * throws because resources needs a context.
     */
    val minNameLength by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.min_annotation_name_length) }
    val maxNameLength by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(R.integer.max_annotation_name_length) }

    override val destinationId: Int = R.id.checkPointDetailFragment

    val viewModel: AnnotationDetailViewModel by viewModels()

    /** The public form the hub's menu callback (DispatchingCallback 3) navigates with. */
    fun navigate(directions: androidx.navigation.NavDirections) = navigateTo(directions)

    // The binding under the name the checkpoint row binder (BindingLambda 10) reads it by.
    val viewBinding: AnnotationDetailBinding? get() = if (view != null) binding else null

    lateinit var popupMenu: PopupMenu

    override fun onDestroyView() {
        // The popup is anchored to btnMore, so it is dismissed before the view that holds its
        // anchor is torn down.
        if (::popupMenu.isInitialized) popupMenu.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val binding = viewBinding!! as AnnotationDetailBinding
        popupMenu = PopupMenu(context, binding.btnMore)

        with(popupMenu) {
            inflate(R.menu.popup_annotation_detail)
            setOnMenuItemClickListener { item -> onMenuItem(item.itemId) }
        }

        with(viewBinding!! as AnnotationDetailBinding) {
            btnMore.setOnClickListener(MoreMenuClick(this@AnnotationDetailFragment, 3))
        }

        // filterNotNull keeps bindCheckpoint from running until an annotation is loaded; a later
        // null leaves the last bound values on screen.
        collectFlow(
            viewModel.annotation.filterNotNull(),
            true,
        ) { checkpoint -> bindCheckpoint(checkpoint) }

        collectFlow(
            viewModel.uiState,
            true,
        ) { state -> AnnotationDetailLambda(this@AnnotationDetailFragment, 0).invoke(state) }
    }

    /** Shows the checkpoint's number, name and check-in time. */
    private fun bindCheckpoint(checkpoint: Checkpoint) {
        // The argument is zero-based and shown one-based, so index 0 displays "1"; a missing key
        // reads as 0, while missing arguments make requireArguments throw.
        binding.tvIndex.text = (requireArguments().getInt("checkpoint_index") + 1).toString()
        binding.tvDuration.text = checkpoint.name
        // The pattern gives the day without padding, an abbreviated month name in the default
        // locale, a four-digit year and 24-hour time.
        binding.tvDateTime.text = checkpoint.createdTimestamp.toLocalDateTime()
            .format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm"))
    }

    /** The popup's items: rename the checkpoint, or delete it (after a confirmation). */
    private fun onMenuItem(itemId: Int): Boolean = when (itemId) {
        R.id.edit_name -> {
            // The rename dialog (AnnotationDetailLambda builds it).
            val builder = MaterialAlertDialogBuilder(requireContext())
            // Mode 4 falls into the lambda's else branch, which sets the title, message, prefilled
            // input and both buttons; it has to run before show(), which builds the dialog from
            // the builder as it stands.
            AnnotationDetailLambda(this, 4).invoke(builder)
            builder.show()
            true
        }
        R.id.menu_checkpoint_detail -> {
            val checkpointId = viewModel.checkpointId.value as String? ?: ""
            val adventureId = viewModel.adventureId.value as String? ?: ""
            // The delete confirmation is a destination of the adventure graph.
            (parentFragment as? MapFragment)?.navigate(
                ConfirmDeleteCheckpointArgs(requireArguments().getInt("checkpoint_index") + 1, adventureId, checkpointId)
            )
            true
        }
        else -> false
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): AnnotationDetailBinding {
        val view = inflater.inflate(2131558438, group, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var missingId = 2131361970
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361970)
        if (button != null) {
            missingId = 2131362301
            val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362301)
            if (imageView1 != null) {
                missingId = 2131362302
                val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362302)
                if (imageView2 != null) {
                    missingId = 2131362741
                    val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131362741)
                    if (textView1 != null) {
                        missingId = 2131362749
                        val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131362749)
                        if (textView2 != null) {
                            missingId = 2131362750
                            val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131362750)
                            if (textView3 != null) {
                                missingId = 2131362760
                                val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131362760)
                                if (textView4 != null) {
                                    missingId = 2131362763
                                    // These two views must exist for the binding to be built, but
                                    // they are only checked and not passed to
                                    // AnnotationDetailBinding.
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362763) != null) {
                                        missingId = 2131362764
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362764) != null) {
                                            missingId = 2131362765
                                            val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131362765)
                                            if (textView5 != null) {
                                                // The root is cast to ConstraintLayout, so a
                                                // different root type throws ClassCastException
                                                // instead of the missing-view error.
                                                return AnnotationDetailBinding(
                                                    view as ConstraintLayout, button, imageView1, imageView2,
                                                    textView1, textView2, textView3, textView4, textView5
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
