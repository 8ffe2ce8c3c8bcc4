package app.fragments

import app.renvovex.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.MapStyleSheetBinding
import collectors.SwitchLambda
import app.ui2.NavigationFragment
import views.ViewLookup
import com.google.android.material.card.MaterialCardView

class MapStyleSheetFragment :
    NavigationFragment<MapStyleSheetBinding>() {

    /**
     * The style the map shows ("currentMapStyle" argument). Built on first access only, then
     * reused for the life of the fragment.
     */
    val selectedStyle: Lazy<String> = lazy { requireArguments().getString("currentMapStyle").orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The card of the current style is checked; a tap sends the chosen style.
        viewBinding { binding -> SwitchLambda(this, 24).invoke(binding) }
        binding.streetsCard.setOnClickListener(MapStyleClickListener(this, 0))
        binding.outdoorsCard.setOnClickListener(MapStyleClickListener(this, 1))
    }

    /** Closes the sheet after a style was chosen. */
    fun dismissSheet() = dismiss()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapStyleSheetBinding {
        val view = inflater.inflate(R.layout.map_style_sheet, container, false)
        // Required children are looked up in turn; the first one missing is reported.
        var id = 2131362001
        run {
            val firstCard = ViewLookup.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362003
            val secondCard = ViewLookup.findChildViewById(view, id) as MaterialCardView? ?: return@run
            id = 2131362787
            // These three text views must exist, but they are not kept in the binding.
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362788
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362791
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            // This return exits inflateBinding, so reaching the lines below means a lookup failed.
            return MapStyleSheetBinding(view as ConstraintLayout, firstCard, secondCard)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
