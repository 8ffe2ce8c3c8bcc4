/*
 * Inflates the checkpoint detail layout, checks that each required child view is present, and
 * wraps the found views in a CheckpointDetailBinding. If any view is missing, createBinding throws
 * instead of returning a partial binding. Once the view exists, onViewCreated collects the view
 * model's checkpoint state and passes each emitted value to a SwitchLambda built with this
 * fragment.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.databinding.CheckpointDetailBinding
import collectors.SwitchLambda
import app.renvovex.subfeature.map.viewmodel.CheckpointDetailViewModel
import views.ViewLookup
import com.google.android.material.button.MaterialButton

class CheckpointDetailFragment :
    BaseHiltFragmentThree<CheckpointDetailBinding>() {

    /**
     * Scoped to this fragment, so it lives as long as the fragment and not just its view.
     */
    private val vm: CheckpointDetailViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CheckpointDetailBinding {
        val view = inflater.inflate(2131558541, container, false)
        // Required children are looked up in turn; the first one missing is reported.
        var id = 2131361970
        // A failed lookup leaves the run block with id still holding the id that failed, so the
        // code after the block reports exactly that view. Only when all ten lookups succeed does
        // the non-local return leave createBinding with a binding.
        run {
            val button = ViewLookup.findChildViewById(view, id) as MaterialButton? ?: return@run
            id = 2131362301
            val firstImage = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362302
            val secondImage = ViewLookup.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362741
            val firstText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362749
            val secondText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362750
            val thirdText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362760
            val fourthText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362763
            // These two lookups are checked for presence only; their views are not passed to the
            // binding.
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362764
            ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131362765
            val fifthText = ViewLookup.findChildViewById(view, id) as TextView? ?: return@run
            // The root is cast to ConstraintLayout, which throws ClassCastException if the
            // layout's root is of another type.
            return CheckpointDetailBinding(
                view as ConstraintLayout, button, firstImage, secondImage, firstText,
                secondText, thirdText, fourthText, fifthText
            )
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message, and throws Resources.NotFoundException if no resource has that id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new SwitchLambda is built for every emitted state.
        collectFlow(vm.checkpointState, true) { state -> SwitchLambda(this, 23).invoke(state) }
    }
}
