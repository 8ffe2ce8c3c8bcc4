package app.renvovex.feature.homev2.deleteaccountdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.mapstyle.ClickHandler2
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteAccountDialogBinding
import deleteaccount.DeleteAccountDialogCallback
import deleteaccount.DeleteAccountState
import extensions.lazyDimensionPixelSize

@AndroidEntryPoint
class DeleteAccountDialog : NavigationFragment<DeleteAccountDialogBinding>() {

    private val dialogDimension by lazyDimensionPixelSize(2131165829, this)
    private val dialogInteger by lazy(LazyThreadSafetyMode.NONE) { resources.getInteger(2131427346) }

    /** The space below the button, added to the bottom inset (InsetsApplier kind 4). */
    val contentViewRef: Lazy<Int> = lazyDimensionPixelSize(2131165829, this)

    // Built by the activity's view-model factory, which knows the app's view models.
    private val viewModelLazy by viewModels<DeleteAccountViewModel>(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    val viewModel: DeleteAccountViewModel get() = viewModelLazy

    override val navigationDestinationId: Int get() = 2131362069

    /**
     * Runs [action] once this dialog is the current destination and opens what it returns. The
     * delete that never started (no connection) ends here, not in the view model's error flow, so
     * the button comes back here before the error dialog opens, as on any failed delete.
     */
    fun postAction(action: () -> Any?) {
        runWhenActive {
            val directions = action()
            if (directions is NavDirections) {
                binding.buttonCTA.isEnabled = true
                findNavController().navigate(directions)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val setupContent: (DeleteAccountDialogBinding) -> Unit = { content ->
            content.root.minWidth = dialogDimension
        }
        setupContent(binding)
        val binding = binding
        // Window insets move the button up.
        DeleteAccountDialogCallback(this, 1).invoke(binding)

        val lifecycleOwner = viewLifecycleOwner
        val buttonCTA = binding.buttonCTA
        // Bound to the view's lifecycle, not the fragment's, since the button is recreated with
        // each view.
        lifecycleOwner.bindProgressButton(buttonCTA)

        // Disabled at once on tap so a second tap cannot land before the state flow reports a
        // non-Idle state.
        // The tap deletes the account.
        val deleteAccount = ClickHandler2(this, 11)
        buttonCTA.setOnClickListener {
            it.isEnabled = false
            deleteAccount.onClick(it)
        }

        // Enabled only while the state is Idle; every other state keeps the button disabled.
        NavigationFragment.collectFlow(this, viewModelLazy.state) { state ->
            binding.buttonCTA.isEnabled = state == DeleteAccountState.Idle
        }

        // A non-null error re-enables the button so the user can try again; null leaves whatever
        // the state flow last set.
        // The deletion's outcome: finished closes the dialog, a failure opens the error dialog.
        collectFlow(viewModelLazy.error) { navigation ->
            if (navigation != null) {
                viewModelLazy.error.value = null
                binding.buttonCTA.isEnabled = true
                DeleteAccountDialogCallback(this, 0).invoke(navigation)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DeleteAccountDialogBinding.inflate(inflater, container, false)
}
