/*
 * Shows the resource-download step inside a parent onboarding screen, sharing the parent
 * fragment's DownloadResourceViewModel. The download button gets a progress indicator and a click
 * handler. Each emission of the view model's download state is passed to one DownloadStateHandler
 * built when the view is created. A back-press callback is registered at creation, and window
 * insets are applied to the root view.
 */
package app.onboarding.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.feature.onboardingv2.viewmodel.DownloadResourceViewModel
import com.github.razir.progressbutton.bindProgressButton
import app.renvovex.insets.InsetsApplier
import app.ui2.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.DownloadResourceBinding
import app.mapstyle.ClickHandler2
import kotlin.jvm.internal.Ref
import scope.ScopeWrapper

@AndroidEntryPoint
class DownloadResourceFragment : BaseFragment<DownloadResourceBinding>() {

    /**
     * Scoped to the parent fragment, so this step uses the same view model instance as its parent;
     * requireParentFragment throws if the fragment has no parent.
     */
    val viewModel: DownloadResourceViewModel by viewModels(ownerProducer = { requireParentFragment() })

    val backPressedCallback = OnboardingBackCallback(this, 5)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectFromActivity(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DownloadResourceBinding {
        return DownloadResourceBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        ScopeWrapper.applyWindowInsets(root, InsetsApplier(7, this, root))

        val downloadButton = binding.downloadButton
        // Binding to the view lifecycle lets the progress drawable be cleaned up when the view is
        // destroyed.
        viewLifecycleOwner.bindProgressButton(downloadButton)
        downloadButton.setOnClickListener(ClickHandler2(this, 18))

        // Shared holder handed to the collector across emissions
        val ref = Ref.IntRef()
        // The IntRef is made once per view and kept by the handler, so a value stored in it
        // survives between state emissions but starts fresh when the view is recreated.
        val handler = DownloadStateHandler(this, ref)
        collectState(viewModel.downloadState, true) { handler.handleState(it) }
    }
}
