package app.fragments

/**
 * Dismiss action of the checkpoint detail's error dialog (collectors/SwitchLambda 23, kind 0): the
 * detail panel is removed from the screen that holds it.
 */
class SummaryErrorAction(private val fragment: CheckpointDetailFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (fragment.isAdded) {
            fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
