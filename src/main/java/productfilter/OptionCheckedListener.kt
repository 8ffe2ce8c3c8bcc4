/*
 * Handles a chip's checked change. It writes the new selection into the fragment's view model,
 * then logs an event with the option id and its new state.
 */
package productfilter

import android.widget.CompoundButton
import androidx.core.os.bundleOf
import app.viewmodel.ViewModelScopes
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import kotlinx.coroutines.flow.update

class OptionCheckedListener(
    private val fragment: ProductFilterOptionFragment,
    private val option: ProductFilterOption,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        button: CompoundButton,
        isChecked: Boolean,
    ) {
        with(fragment) {
            val id = option.id
            // Each option whose id matches is copied with isSelected set to isChecked. All others
            // are kept as they are, so the list order does not change.
            viewModel.options.update { options ->
                options.map { if (it.id == id) it.copy(isSelected = isChecked) else it }
            }
            // The event is tagged with the name of the view model's type as read at click time.
            ViewModelScopes.trackEvent(
                bundleOf("id" to option.id, "isSelected" to isChecked),
                this,
                viewModel.type.value.name,
            )
        }
    }
}
