package app.ui2

/** The do-nothing actions a fragment's pending navigation action is reset to once it has run. */
object DefaultLambdas {
    @JvmField
    val noOpPendingAction: () -> Unit = {}

    @JvmField
    val noOpNavigationAction: () -> Unit = {}

    /** Builds the list item animations' shared overshoot interpolator (RecyclerAnimations). */
    @JvmField
    val overshootInterpolatorFactory: () -> android.view.animation.OvershootInterpolator = { android.view.animation.OvershootInterpolator() }
}
