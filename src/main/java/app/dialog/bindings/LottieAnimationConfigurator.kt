package app.dialog.bindings

import com.airbnb.lottie.LottieAnimationView
import io.github.zenroria.lottie_dialog.AnimationBuilder
import io.github.zenroria.lottie_dialog.CancelOptions

/**
 * Configures the Lottie loading dialog: its animation, the animation view and its cancel options.
 */
class LottieAnimationConfigurator(private val mode: Int) : (Any?) -> Unit {
    /**
     * The mode fixes the target type; any other target throws ClassCastException. Modes above 3
     * configure CancelOptions.
     */
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> applyConfig(target as AnimationBuilder)
            1 -> applyConfig(target as AnimationBuilder)
            2 -> (target as LottieAnimationView).speed = 2f
            3 -> applyConfig(target as AnimationBuilder)
            else -> {
                val options = target as CancelOptions
                options.cancelable = false
                options.canceledOnTouchOutside = false
            }
        }
    }

    /**
     * Modes 0 and 1 use the same icon. Mode 3 takes the else branch and sets viewConfig
     * to the mode-2 configurator, which sets view speed to 2f.
     */
    private fun applyConfig(target: AnimationBuilder) {
        val icon = 2131165388
        when (mode) {
            0 -> {
                target.animationRes = 2131951632
                target.paddingRes = icon
            }
            1 -> {
                target.animationRes = 2131951634
                target.marginRes = icon
            }
            else -> {
                target.animationRes = 2131951636
                target.viewConfig = animationSpeed
            }
        }
    }

    /**
     * Each instance's mode must match its declared parameter type, or invoke fails when cast.
     */
    companion object {
        val animationFade: (AnimationBuilder) -> Unit = LottieAnimationConfigurator(0)
        val animationSlide: (AnimationBuilder) -> Unit = LottieAnimationConfigurator(1)
        val animationSpeed: (LottieAnimationView) -> Unit = LottieAnimationConfigurator(2)
        val animationScale: (AnimationBuilder) -> Unit = LottieAnimationConfigurator(3)
        val cancelOptions: (CancelOptions) -> Unit = LottieAnimationConfigurator(4)
    }
}
