package app.renvovex.feature.homev2.deleteaccountdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.DeleteAccountDialogBinding
import delegates.lazyDimen
import delegates.lazyInteger
import deleteaccount.DeleteAccountState

@AndroidEntryPoint
class DeleteAccountDialog : NavigationFragment<DeleteAccountDialogBinding>() {

    private val dialogDimension by lazyDimen(2131165829, this)
    private val dialogInteger by lazyInteger(2131427346, this)
    private val viewModelLazy by viewModels<DeleteAccountViewModel>()

    override fun getThemeResId() = 2131362069

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val setupContent: (DeleteAccountDialogBinding) -> Unit = { content ->
            content.root.minWidth = dialogDimension.toInt()
        }
        setupContent(binding!!)
        val binding = binding!!

        val lifecycleOwner = viewLifecycleOwner
        val buttonCTA = binding.buttonCTA
        // Bound to the view's lifecycle, not the fragment's, since the button is recreated with
        // each view.
        lifecycleOwner.bindProgressButton(buttonCTA)

        // Disabled at once on tap so a second tap cannot land before the state flow reports a
        // non-Idle state.
        buttonCTA.setOnClickListener { it.isEnabled = false }

        // Enabled only while the state is Idle; every other state keeps the button disabled.
        NavigationFragment.collectFlow(this, viewModelLazy.state) { state ->
            binding.buttonCTA.isEnabled = state == DeleteAccountState.Idle
        }

        // A non-null error re-enables the button so the user can try again; null leaves whatever
        // the state flow last set.
        observeFlow(viewModelLazy.error) { error ->
            if (error != null) {
                binding.buttonCTA.isEnabled = true
            }
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DeleteAccountDialogBinding.inflate(inflater, parent, false)
}
