package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.mapstyle.FragmentStateLambda
import app.renvovex.feature.adventurev2.viewmodel.MainViewModel
import app.ui2.BaseFragment
import statebinding.StateLayoutBinding

/**
 * Start destination of the adventure graph: fetches the map token, hands it to the map SDK and
 * moves on to the map; a failure offers a retry.
 */
class MainFragment : BaseFragment<StateLayoutBinding>() {

    val viewModel: MainViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        StateLayoutBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setOnClickListener { retry() }
        collectFlow(viewModel.mapToken) { state -> FragmentStateLambda(this, 1).invoke(state) }
    }

    /** Hides the error and fetches the token again. */
    fun retry() {
        binding.root.visibility = View.GONE
        viewModel.retry()
    }
}
