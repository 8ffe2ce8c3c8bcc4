// First-commit members of DialogConfigurator that can't compile, left out of the build
// (excluded-sources.local, README): every variant but 6 (the map screen's "hide the map style
// button") runs on classes and extensions that exist nowhere in the tree (common.ScopeWrapper,
// databinding.DialogBinding/InterruptionFormatter, dialog.AnimationBuilder/CancelOption,
// util.setTextResource/styleButton) or on the FAB's minified h()/e(); nothing in the build reads the
// companion instances of these variants.
package app.mapstyle

import common.ScopeWrapper
import databinding.DialogBinding
import databinding.EditNameBinding
import databinding.InterruptionFormatter
import dialog.AnimationBuilder
import dialog.CancelOption
import util.setTextResource
import util.styleButton

/**
 * variant selects what invoke does with its single argument. The argument is cast to the type that
 * variant expects, so a mismatched argument throws ClassCastException.
 */
abstract class DialogConfiguratorAside(val variant: Int) : (Any?) -> Unit {
  override fun invoke(o: Any?) {
    when (variant) {
      0 -> {
        val binding = o as EditNameBinding
        ScopeWrapper.focusInput(binding.edtName)
        binding.btnSave.styleButton()
      }
      // Variants 1, 3, 8 and every unlisted variant, 6 and 9 included, go to configureAnimation,
      // which branches on variant again.
      1 -> configureAnimation(o as AnimationBuilder)
      2 -> {
        val binding = o as InterruptionFormatter
        binding.tvTitle.setTextResource(2132017187)
        ScopeWrapper.styleCard(binding.root)
      }
      3 -> configureAnimation(o as AnimationBuilder)
      // Turns off both cancelable and canceledOnTouchOutside on the option.
      4 -> {
        val option = o as CancelOption
        option.cancelable = false
        option.canceledOnTouchOutside = false
      }
      5 -> setFabsVisible(o as DialogBinding)
      7 -> setFabsVisible(o as DialogBinding)
      8 -> configureAnimation(o as AnimationBuilder)
      else -> configureAnimation(o as AnimationBuilder)
    }
  }

  /**
   * Variant 5 calls h(true) on the four buttons; any other variant calls e(true), and from invoke
   * that is only variant 7.
   */
  fun setFabsVisible(binding: DialogBinding) {
    when (variant) {
      5 -> {
        binding.btnMyLocation.h(true)
        binding.btnSelectMapStyle.h(true)
        binding.btnInfo.h(true)
        binding.btnBack.h(true)
      }
      else -> {
        binding.btnMyLocation.e(true)
        binding.btnSelectMapStyle.e(true)
        binding.btnInfo.e(true)
        binding.btnBack.e(true)
      }
    }
  }

  /**
   * Variants 1 and 8 and the else branch set the same animation and icon. Only variant 3 sets a
   * different animation plus a background and the white color, and it sets no icon.
   */
  fun configureAnimation(builder: AnimationBuilder) {
    when (variant) {
      1 -> {
        builder.animationRes = 2131951619
        builder.iconRes = 2131165829
      }
      3 -> {
        builder.animationRes = 2131951621
        builder.backgroundRes = 2131165383
        builder.colorRes = android.R.color.white
      }
      8 -> {
        builder.animationRes = 2131951619
        builder.iconRes = 2131165829
      }
      else -> {
        builder.animationRes = 2131951619
        builder.iconRes = 2131165829
      }
    }
  }

  /**
   * One shared instance per variant used, each built as DialogConfigurator; no instance has
   * variant 6.
   */
  companion object {
    @JvmField val nameInputSetup = DialogConfigurator(0)
    @JvmField val successAnimation = DialogConfigurator(1)
    @JvmField val titleSetup = DialogConfigurator(2)
    @JvmField val topAnimation = DialogConfigurator(3)
    @JvmField val nonCancelable = DialogConfigurator(4)
    @JvmField val hideControls = DialogConfigurator(5)
    @JvmField val showControls = DialogConfigurator(7)
    @JvmField val confirmAnimation = DialogConfigurator(8)
    @JvmField val finishAnimation = DialogConfigurator(9)
  }
}
