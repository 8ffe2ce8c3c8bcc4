package app.mapstyle

import app.fragments.CheckpointDetailFragment as CheckpointFragment

/**
 * Mode 0 provides the checkpoint id from the fragment's arguments, any other mode the fragment's [CheckpointFragment.W] result.
 */
class CheckpointIdProvider(private val fragment: CheckpointFragment, private val mode: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (mode) {
            // Missing arguments or a missing key give an empty id, never null.
            0 -> fragment.arguments?.getString("checkpoint_id") ?: ""
            // The owner of the checkpoint's view model: the fragment that shows it.
            else -> fragment.requireParentFragment()
        }
    }
}
