package app.mapstyle

import scope.ScopeWrapper
import databinding.FragmentMapBinding as DialogBinding
import databinding.EditNameBinding
import databinding.EditNameBinding as InterruptionFormatter
import io.github.zenroria.lottie_dialog.AnimationBuilder
import io.github.zenroria.lottie_dialog.CancelOptions as CancelOption

/**
 * Variant selects the setup and the cast applied to o; passing another type throws
 * ClassCastException. Instances hold only the variant, so the companion ones are shared.
 */
class DialogConfigurator(val variant: Int) : (Any?) -> Unit {
  override fun invoke(o: Any?) {
    when (variant) {
      0 -> {
        val binding = o as EditNameBinding
        ScopeWrapper.focusInput(binding.edtName)
        ScopeWrapper.applyButton(binding.btnSave)
      }
      1 -> configureAnimation(o as AnimationBuilder)
      2 -> {
        val binding = o as InterruptionFormatter
        binding.tvTitle.setText(2132017187)
        ScopeWrapper.show(binding.root)
      }
      3 -> configureAnimation(o as AnimationBuilder)
      4 -> {
        val option = o as CancelOption
        // Blocks dismissal by both back press and taps outside the dialog.
        option.cancelable = false
        option.canceledOnTouchOutside = false
      }
      5 -> setFabsVisible(o as DialogBinding)
      6 -> setFabsVisible(o as DialogBinding)
      7 -> setFabsVisible(o as DialogBinding)
      8 -> configureAnimation(o as AnimationBuilder)
      else -> configureAnimation(o as AnimationBuilder)
    }
  }

  /**
   * Variant 5 shows all four buttons, variant 6 only hides the map style button, and any other
   * hides all four.
   */
  fun setFabsVisible(binding: DialogBinding) {
    when (variant) {
      5 -> {
        binding.btnMyLocation.show()
        binding.btnSelectMapStyle.show()
        binding.btnInfo.show()
        binding.btnBack.show()
      }
      6 -> ScopeWrapper.hideView(binding.btnSelectMapStyle)
      else -> {
        binding.btnMyLocation.hide()
        binding.btnSelectMapStyle.hide()
        binding.btnInfo.hide()
        binding.btnBack.hide()
      }
    }
  }

  /**
   * Variants 1, 8 and any unlisted one set the same animation and icon. Variant 3 sets a
   * background and white colour instead of an icon.
   */
  fun configureAnimation(builder: AnimationBuilder) {
    when (variant) {
      1 -> {
        builder.animationRes = 2131951619
        builder.paddingRes = 2131165829
      }
      3 -> {
        builder.animationRes = 2131951621
        builder.backgroundSizeRes = 2131165383
        builder.backgroundColorRes = android.R.color.white
      }
      8 -> {
        builder.animationRes = 2131951619
        builder.paddingRes = 2131165829
      }
      else -> {
        builder.animationRes = 2131951619
        builder.paddingRes = 2131165829
      }
    }
  }

  companion object {
    @JvmField val nameInputSetup = DialogConfigurator(0)
    @JvmField val successAnimation = DialogConfigurator(1)
    @JvmField val titleSetup = DialogConfigurator(2)
    @JvmField val topAnimation = DialogConfigurator(3)
    @JvmField val nonCancelable = DialogConfigurator(4)
    @JvmField val hideControls = DialogConfigurator(5)
    @JvmField val hideMapStyleButton = DialogConfigurator(6)
    @JvmField val showControls = DialogConfigurator(7)
    @JvmField val confirmAnimation = DialogConfigurator(8)
    @JvmField val finishAnimation = DialogConfigurator(9)
  }
}
