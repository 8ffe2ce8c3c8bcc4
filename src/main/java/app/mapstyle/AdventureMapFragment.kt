/*
 * Shows the adventure map card: it inflates and checks its layout, fills a checkpoint list, and
 * renders state from two view models. createBinding builds the binding that onViewCreated then
 * uses. onViewCreated wires the list and the button, and starts two collectors: one is fed by a
 * chain of combined flows from the activity-scoped MapViewModel, the other by the fragment's own
 * AnnotationDetailViewModel. The adapter and binding are exposed to helper classes, and
 * showCheckpoint swaps the checkpoint detail child fragment in a container only when the requested
 * checkpoint changes.
 */
package app.mapstyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.fragments.CheckpointDetailFragment as ShowCheckpointFragment
import app.map.checkpoint.loadedData
import app.renvovex.R
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.adventure.ui.ReviewItemAdapter
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import databinding.AdventureMapBinding
import combine.FlowCombinations
import decor.ItemDecorationBuilder as SpaceItemDecoratorBuilder
import extensions.lazyDimensionPixelSize
import kotlinx.coroutines.flow.filterNotNull
import app.mapstyle.CheckpointSummaryFlow as MappedFlow
import app.mapstyle.AnnotationDetailCollector as MapStateCollector
import app.mapstyle.ClickHandler2 as FragmentClickListener
import app.renvovex.insets.HiltFragmentBase

class AdventureMapFragment : HiltFragmentBase<AdventureMapBinding>(1) {

    /**
     * Scoped to the host activity, so the markers, places, check-ins and location read here are
     * shared with other fragments that obtain it through activityViewModels.
     */
    private val mapViewModel: MapViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so annotation detail state is created with the fragment and cleared
     * when the fragment is destroyed.
     */
    private val annotationViewModel: AnnotationDetailViewModel by viewModels()

    /**
     * Set in onViewCreated and null until then; nearByPlacesAdapter dereferences it with !!, so
     * reading that property before the view is created throws NullPointerException.
     */
    private var checkpointAdapter: ReviewItemAdapter? = null

    // The list's adapter and the binding under the names the card binder (BindingLambda 8/9)
    // reads them by.
    val nearByPlacesAdapter: ReviewItemAdapter get() = checkpointAdapter!!
    /**
     * Returns the binding only while the fragment has a view, so callers get null before the view
     * is created or after it is gone, rather than a stale binding.
     */
    val viewBinding: AdventureMapBinding? get() = if (view != null) binding else null

    override val destinationId get() = 2131362363

    /**
     * Inflates the layout without attaching it to container, then looks up each required child in
     * a fixed order, returning the binding only if every one is present.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdventureMapBinding {
        val view = inflater.inflate(R.layout.adventure_map, container, false)
        // Id of the first required child that could not be found
        var id = 2131361950
        val button = ViewBindings.findChildViewById<View>(view, 2131361950) as MaterialButton?
        if (button != null) {
            // Each step writes the id it is about to check into id before the lookup, so when a
            // lookup returns null, id still holds that child's id for the error message.
            id = 2131362087
            val firstImage = ViewBindings.findChildViewById<View>(view, 2131362087) as ImageView?
            if (firstImage != null) {
                id = 2131362088
                val secondImage = ViewBindings.findChildViewById<View>(view, 2131362088) as ImageView?
                if (secondImage != null) {
                    id = 2131362089
                    val thirdImage = ViewBindings.findChildViewById<View>(view, 2131362089) as ImageView?
                    if (thirdImage != null) {
                        id = 2131362210
                        // Both FragmentContainerView children are only checked for presence and
                        // are not passed to the binding, which receives the root, the button, five
                        // images, the list and four texts.
                        if (ViewBindings.findChildViewById<View>(view, 2131362210) as FragmentContainerView? != null) {
                            id = 2131362211
                            if (ViewBindings.findChildViewById<View>(view, 2131362211) as FragmentContainerView? != null) {
                                id = 2131362303
                                val fourthImage = ViewBindings.findChildViewById<View>(view, 2131362303) as ImageView?
                                if (fourthImage != null) {
                                    id = 2131362309
                                    val fifthImage = ViewBindings.findChildViewById<View>(view, 2131362309) as ImageView?
                                    if (fifthImage != null) {
                                        id = 2131362544
                                        val checkpointList = ViewBindings.findChildViewById<View>(view, 2131362544) as RecyclerView?
                                        if (checkpointList != null) {
                                            id = 2131362751
                                            val firstText = ViewBindings.findChildViewById<View>(view, 2131362751) as TextView?
                                            if (firstText != null) {
                                                id = 2131362770
                                                val secondText = ViewBindings.findChildViewById<View>(view, 2131362770) as TextView?
                                                if (secondText != null) {
                                                    id = 2131362789
                                                    val thirdText = ViewBindings.findChildViewById<View>(view, 2131362789) as TextView?
                                                    if (thirdText != null) {
                                                        id = 2131362791
                                                        val fourthText = ViewBindings.findChildViewById<View>(view, 2131362791) as TextView?
                                                        if (fourthText != null) {
                                                            // The root is cast to MaterialCardView, so a layout
                                                            // with any other root type throws ClassCastException
                                                            // here. In the argument order, fourthImage and
                                                            // fifthImage come after the first three images and
                                                            // before the list.
                                                            return AdventureMapBinding(
                                                                view as MaterialCardView,
                                                                button,
                                                                firstImage,
                                                                secondImage,
                                                                thirdImage,
                                                                fourthImage,
                                                                fifthImage,
                                                                checkpointList,
                                                                firstText,
                                                                secondText,
                                                                thirdText,
                                                                fourthText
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
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the recorded id into
        // its resource name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs after createBinding, so binding is non-null here. A fresh adapter is made for each new
     * view and replaces any earlier one held in checkpointAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ReviewItemAdapter(1)
        checkpointAdapter = adapter
        val checkpointList = binding!!.checkpointList
        checkpointList.adapter = adapter
        val decorationBuilder = SpaceItemDecoratorBuilder(requireContext())
        // Item spacing comes from a dimension resource in pixels, and includeEdge also applies the
        // spacing along the list's outer edges.
        decorationBuilder.setSpacing((lazyDimensionPixelSize(2131166075, this).value as Number).toInt())
        decorationBuilder.includeEdge = true
        val decoration = decorationBuilder.build()
        checkpointList.removeItemDecoration(decoration)
        checkpointList.addItemDecoration(decoration)

        val button = binding!!.button
        // Registers the button with the progress-button library against the view lifecycle owner,
        // so that handling follows the view's lifetime rather than the fragment's.
        viewLifecycleOwner.bindProgressButton(button)
        button.setOnClickListener(FragmentClickListener(this, 1))

        // VIEW MODELS COLLECTORS
        // The selected marker with the places, then the checked-in checkpoints and the position.
        val combined = FlowCombinations.quadWith(
            FlowCombinations.tripleWith(
                FlowCombinations.pairWith(
                    MappedFlow(mapViewModel.markers, this, 0),
                    loadedData(mapViewModel.places)
                ),
                loadedData(mapViewModel.checkedInCheckpoints)
            ),
            mapViewModel.currentLocation.filterNotNull()
        )
        // The combined value passes through MappedFlow before reaching MapStateCollector. That
        // collector is typed to take Any?, hence the unchecked cast. The location element comes
        // from filterNotNull, so the position it carries is never null.
        @Suppress("UNCHECKED_CAST")
        collectFlow(MappedFlow(combined, this, 1), true, MapStateCollector(this, null) as suspend (Any?) -> Unit)

        // Annotation details come from the fragment-scoped view model and are handled by
        // AnnotationDetailActions with kind 0.
        val model = getAnnotationDetailViewModel()
        collectFlow(model.annotationDetail, true) { AnnotationDetailActions(this, 0).invoke(it) }
    }

    /**
     * Exposes the fragment-scoped view model to code outside this class.
     */
    fun getAnnotationDetailViewModel() =
        annotationViewModel

    companion object {

        // Replaces the child fragment in the container unless it already shows this checkpoint
        @JvmStatic
        fun showCheckpoint(fragment: AdventureMapFragment, containerId: Int, checkpointId: String) {
            // Looks up whatever child fragment currently occupies the container; the as? cast
            // treats a fragment of any other type as absent.
            val currentFragment = fragment.childFragmentManager.findFragmentById(containerId)
            val checkpointFragment = currentFragment as? ShowCheckpointFragment
            // Example: if the container shows checkpoint "a", a call with "a" does nothing and a
            // call with "b" replaces it. An empty container, or a fragment without arguments, also
            // leads to a replacement.
            if (checkpointFragment == null || checkpointFragment.arguments?.getString("checkpoint_id") != checkpointId) {
                // The new id is stored under "checkpoint_id", the same key compared above, so a
                // later call with the same id recognises it and skips the transaction.
                fragment.childFragmentManager.commit {
                    val newFragment = ShowCheckpointFragment()
                    newFragment.arguments = bundleOf("checkpoint_id" to checkpointId)
                    replace(containerId, newFragment)
                }
            }
        }
    }
}
