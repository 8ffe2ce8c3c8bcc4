/*
 * Sends the chosen map style URL as the select_map_style fragment result, under the bundle key
 * map_style, and then closes the style sheet. Mode MODE_STREETS selects the streets style, and any
 * other mode selects the outdoors style.
 */
package app.fragments

import android.view.View
import androidx.core.os.bundleOf
import app.viewmodel.ViewModelScopes

internal class MapStyleClickListener(
    private val owner: MapStyleSheetFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
    MODE_STREETS -> {
        val value = "mapbox://styles/mapbox/streets-v11"
        val params = bundleOf("map_style" to value)
        // The result is set before the sheet is dismissed, so it is sent while the owner is still
        // attached.
        ViewModelScopes.setFragmentResult(params, owner, "select_map_style")
        owner.dismissSheet()
    }

    // any other mode selects the outdoors style
    else -> {
        val value = "mapbox://styles/mapbox/outdoors-v11"
        val params = bundleOf("map_style" to value)
        ViewModelScopes.setFragmentResult(params, owner, "select_map_style")
        owner.dismissSheet()
    }
}
    }

    companion object {
        private const val MODE_STREETS = 0
    }


}
