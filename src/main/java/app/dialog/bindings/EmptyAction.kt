package app.dialog.bindings

/**
 * An action that does nothing.
 */
class EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }

    /**
     * Both do nothing, but they are distinct objects and compare unequal.
     */
    companion object {
        val emptyInstance: () -> Unit = EmptyAction()
        val secondInstance: () -> Unit = EmptyAction()
    }
}
