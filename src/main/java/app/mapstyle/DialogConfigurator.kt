/*
 * Hides the map style button on a FragmentMapBinding when invoked as variant 6, and does nothing
 * for any other variant.
 */
package app.mapstyle

import scope.ScopeWrapper
import databinding.FragmentMapBinding as DialogBinding

class DialogConfigurator(val variant: Int) : (Any?) -> Unit {
  override fun invoke(o: Any?) {
    when (variant) {
      // The cast throws if the argument is not that binding.
      6 -> setFabsVisible(o as DialogBinding)
    }
  }

  /**
   * Variant 6 only hides the map style button.
   */
  fun setFabsVisible(binding: DialogBinding) {
    when (variant) {
      6 -> ScopeWrapper.hideView(binding.btnSelectMapStyle)
    }
  }

  companion object {
    @JvmField val hideMapStyleButton = DialogConfigurator(6)
  }
}
