package app.ui.dispatch

import app.viewmodel.b_2

/**
 * Initializer that creates a new [s0.f_2]
 */
object ViewModelInitializer : (b_2) -> s0.f_2 {
    /**
     * The context is ignored, and each call returns a new instance.
     */
    override fun invoke(context: b_2): s0.f_2 = s0.f_2()
}
