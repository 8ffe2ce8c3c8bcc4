package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.Flow

/**
 * Base of the bottom-sheet dialogs shown as navigation destinations. Like BaseFragment, its binding
 * exists only between onCreateView and onDestroyView, and an action can wait until navigation
 * reaches this dialog's destination.
 */
abstract class NavigationFragment<T : ViewBinding> : BottomSheetDialogFragment() {
    /** Runs once navigation arrives at navigationDestinationId; reset afterwards by DestinationListener. */
    @JvmField
    var pendingNavigationAction: () -> Unit = DefaultLambdas.noOpNavigationAction

    private val destinationListener = DestinationListener(0, this)

    private var _binding: T? = null

    /** The view binding; only valid between onCreateView and onDestroyView. */
    val binding: T get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /** Runs block with the binding; only while the view exists. */
    fun viewBinding(block: (T) -> Unit) {
        block(binding)
    }

    /** Id of this dialog's navigation destination. */
    open val navigationDestinationId: Int get() = DEFAULT_START_DESTINATION_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        findNavController().addOnDestinationChangedListener(destinationListener)
        return binding.root
    }

    override fun onDestroyView() {
        findNavController().removeOnDestinationChangedListener(destinationListener)
        _binding = null
        super.onDestroyView()
    }

    /** Runs action now if this dialog's destination is current, otherwise once navigation reaches it. */
    fun runWhenActive(action: () -> Unit) {
        if (findNavController().currentDestination?.id == navigationDestinationId) {
            action()
            return
        }
        pendingNavigationAction = action
    }

    /** Collects flow while the view is started, every value in turn. */
    fun <V> collectFlow(flow: Flow<V>, collector: suspend (V) -> Unit) {
        collectAndApplyInFragment(flow, this, false, collector)
    }

    companion object {
        const val DEFAULT_START_DESTINATION_ID = 0

        @JvmStatic
        fun <V> collectFlow(fragment: NavigationFragment<*>, flow: Flow<V>, collector: suspend (V) -> Unit) {
            collectAndApplyInFragment(flow, fragment, false, collector)
        }
    }
}
