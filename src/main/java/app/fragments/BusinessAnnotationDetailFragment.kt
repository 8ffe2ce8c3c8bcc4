package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.flow2.ErrorState2
import app.map.model.BusinessAnnotationDetail
import app.renvovex.subfeature.map.viewmodel.BusinessAnnotationDetailViewModel
import navigation.BindingLambda
import placebinding.ArticleBinding

/**
 * Detail of a tapped business place of the destination map: image, title, description, map and
 * WhatsApp links. Arguments: destinationId, businessPlaceId.
 */
class BusinessAnnotationDetailFragment : BaseHiltFragmentTwo<ArticleBinding>() {

    private val viewModel: BusinessAnnotationDetailViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ArticleBinding =
        ArticleBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a loaded place is shown; loading and failures leave the card as it is.
        collectFlow(viewModel.businessPlaceState, true) { state ->
            if (state is ErrorState2) BindingLambda(22, state.data as BusinessAnnotationDetail, this).invoke(binding)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(destinationId: String, businessPlaceId: String) = BusinessAnnotationDetailFragment().apply {
            arguments = bundleOf("destinationId" to destinationId, "businessPlaceId" to businessPlaceId)
        }
    }
}
