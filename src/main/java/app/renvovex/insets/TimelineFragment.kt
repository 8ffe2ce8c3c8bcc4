package app.renvovex.insets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adventure.ui.ReviewItemAdapter
import app.flow2.ErrorState2
import app.renvovex.feature.adventure.review.viewmodel.AdventureDetailViewModel
import kotlinx.coroutines.launch

/**
 * The timeline of the reviewed adventure (arguments: "adventureId"), shown in the review screen's
 * bottom sheet. Its view model comes from the parent fragment's factory and reads the adventure id
 * from this fragment's arguments.
 */
class TimelineFragment : Fragment() {

    private val viewModel: AdventureDetailViewModel by viewModels(
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory },
    )

    private val adapter = ReviewItemAdapter(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TimelineFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a loaded timeline is shown; loading and failure leave the list as it is.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adventureState.collect { state ->
                    if (state is ErrorState2) {
                        @Suppress("UNCHECKED_CAST")
                        adapter.submitList(state.data as List<Any>)
                    }
                }
            }
        }
    }
}
