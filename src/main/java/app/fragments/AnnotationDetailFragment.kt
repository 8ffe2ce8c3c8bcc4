package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import app.adventure.ui.ReviewItemAdapter
import app.flow2.ErrorState2
import app.map.model.AnnotationDetail
import app.renvovex.subfeature.map.viewmodel.AnnotationDetailViewModel
import navigation.BindingLambda
import placebinding.PlaceSectionBinding

/**
 * Detail of a tapped place of the destination map (preview or review): name, height, sunrise,
 * links, its nearby places and up to two of its checkpoints. Arguments: destinationId,
 * adventureId, placeId, checkpointIds.
 */
class AnnotationDetailFragment : BaseHiltFragmentOne<PlaceSectionBinding>() {

    private val viewModel: AnnotationDetailViewModel by viewModels()

    /** The nearby places (rows of NearByPlace). */
    val nearByPlacesAdapter = ReviewItemAdapter(6)

    /** The binding under the name the section binder (BindingLambda 20/21) reads it by. */
    val viewBinding: PlaceSectionBinding? get() = if (view != null) binding else null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlaceSectionBinding =
        PlaceSectionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvNearByPlaces.adapter = nearByPlacesAdapter
        // Only a loaded detail is shown; loading and failures leave the section as it is.
        collectFlow(viewModel.annotationDetail, true) { state ->
            if (state is ErrorState2) BindingLambda(21, state.data as AnnotationDetail, this).invoke(binding)
        }
    }

    companion object {
        /**
         * Shows the checkpoint in the container, unless the container already shows that
         * checkpoint.
         */
        @JvmStatic
        fun showCheckpoint(fragment: AnnotationDetailFragment, containerId: Int, checkpointId: String) {
            val current = fragment.childFragmentManager.findFragmentById(containerId) as? CheckpointDetailFragment
            if (current == null || current.arguments?.getString("checkpoint_id") != checkpointId) {
                fragment.childFragmentManager.commit {
                    val checkpointFragment = CheckpointDetailFragment()
                    checkpointFragment.arguments = bundleOf(
                        "checkpoint_id" to checkpointId,
                        "adventureId" to fragment.arguments?.getString("adventureId").orEmpty(),
                    )
                    replace(containerId, checkpointFragment)
                }
            }
        }
    }
}
