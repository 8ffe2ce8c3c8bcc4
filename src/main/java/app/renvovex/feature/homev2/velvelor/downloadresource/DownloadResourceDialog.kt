/*
 * Shows a dialog that offers a download for one destination, with component injection wired by
 * hand. The attach callbacks create the context wrapper and the component once. The inflater is
 * then cloned into that wrapper, and createBinding checks that each required view exists.
 * onViewCreated fills the title and date from the view model's argument, gives both buttons
 * progress support and click listeners, and collects download states and effects. The states reach
 * bindProgress, which switches the download button between a progress display and its text.
 */
package app.renvovex.feature.homev2.velvelor.downloadresource

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.ui2.NavigationFragment
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.material.button.MaterialButton
import component.ComponentProvider
import app.renvovex.di.FragmentComponentImpl
import dagger.hilt.android.flags.FragmentGetContextFix as RuntimeChecks
import dagger.hilt.internal.Preconditions as ComponentChecks
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.DialogDownloadResourceBinding
import velvelor.downloadresource.DownloadResourceClickListener
import velvelor.downloadresource.DownloadStateCollector
import velvelor.downloadresource.ProgressButtonUpdater
import collectors.SwitchLambda
import navigation.Navigator
import flow.FlowUtils
import views.ViewUtils
import scope.ScopeWrapper
import dagger.hilt.android.internal.managers.ViewComponentManager

class DownloadResourceDialog : NavigationFragment<DialogDownloadResourceBinding>(), ComponentProvider {

    /**
     * Created on the first attach and then returned by getContext; it stays null until
     * initializeComponentContext runs.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read from the runtime flag when the wrapper is made; when true, getContext returns the
     * wrapper even after the fragment has lost its host context.
     */
    var disableGetContextFix = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Makes sure the component is requested only once, even when both onAttach overloads run for
     * one attach.
     */
    var injected = false

    val viewModel: DownloadResourceViewModel by viewModels()

    override val navigationDestinationId: Int = 2131362090

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails if an earlier attach was to a different activity, because the cached wrapper and
        // component would still belong to the old one.
        ScopeWrapper.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Fetching the component builds it; the cast requires a FragmentComponentImpl, and
            // checkNotNull fails if its activity component is missing.
            ComponentChecks.checkNotNull((generatedComponent() as FragmentComponentImpl).activityComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            ComponentChecks.checkNotNull((generatedComponent() as FragmentComponentImpl).activityComponent)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the component wrapper means views inflated for this dialog see
        // that context instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Each lookup runs only if the previous view was found, and id moves ahead just before each
     * lookup, so a failure names the first missing view; e.g. if btnNotNow is found but the
     * download button is not, id is 2131361961 when the exception is thrown.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogDownloadResourceBinding {
        val view = inflater.inflate(2131558493, container, false)
        // Holds the id of the view looked up last, for the error message
        var id = 2131361954
        val btnNotNow = ViewUtils.findChildViewById(view, 2131361954) as MaterialButton?
        if (btnNotNow != null) {
            id = 2131361961
            val btnDownloadBookV2 = ViewUtils.findChildViewById(view, 2131361961) as MaterialButton?
            if (btnDownloadBookV2 != null) {
                id = 2131362742
                // This view is required, but it is not kept in the binding.
                if (ViewUtils.findChildViewById(view, 2131362742) as TextView? != null) {
                    id = 2131362744
                    val tvDateDestination = ViewUtils.findChildViewById(view, 2131362744) as TextView?
                    if (tvDateDestination != null) {
                        id = 2131362791
                        val tvTitle = ViewUtils.findChildViewById(view, 2131362791) as TextView?
                        if (tvTitle != null) {
                            return DialogDownloadResourceBinding(
                                view as ConstraintLayout,
                                btnNotNow,
                                btnDownloadBookV2,
                                tvDateDestination,
                                tvTitle
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set dynamic title
        binding.tvTitle.text = getString(2132017445, viewModel.arg.destinationName)
        binding.tvDateDestination.text = viewModel.arg.dateTime

        // Set up download book button with progress
        val btnDownloadBookV2 = binding.btnDownloadBookV2
        bindProgressButton(btnDownloadBookV2)
        // Both buttons use the same listener type and are told apart only by the int passed in.
        btnDownloadBookV2.setOnClickListener(DownloadResourceClickListener(this, 0))

        val btnNotNow = binding.btnNotNow
        bindProgressButton(btnNotNow)
        btnNotNow.setOnClickListener(DownloadResourceClickListener(this, 1))

        // Collect download state flow
        @Suppress("UNCHECKED_CAST")
        collectFlow(viewModel.downloadStates, DownloadStateCollector(this, null) as suspend (Any?) -> Unit)

        // Each effect value is handed to a new SwitchLambda bound to this dialog.
        collectFlow(viewModel.effects) { SwitchLambda(this, 9).invoke(it) }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.fragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Returns null while the fragment has no host context, unless the fix flag is set; otherwise
     * it makes sure the wrapper exists and returns it in place of the host context.
     */
    override fun getContext(): Context? {
        val context: Context?
        if (super.getContext() == null && !disableGetContextFix) {
            context = null
        } else {
            initializeComponentContext()
            context = componentContext
        }
        return context
    }

    /**
     * Shows the given progress on the download button while it is positive, otherwise restores the button text.
     */
    fun bindProgress(progress: Int) {
        val btnDownloadBookV2 = binding.btnDownloadBookV2
        btnDownloadBookV2.icon = null
        // The icon is cleared and the button reset before either branch, so each call starts from
        // a plain button.
        ScopeWrapper.resetButton(btnDownloadBookV2)
        // For example, progress 40 shows progress through ProgressButtonUpdater, while 0 or any
        // negative value hides it and restores the string 2132017444.
        if (progress > 0) {
            FlowUtils.showProgress(btnDownloadBookV2, ProgressButtonUpdater(this, progress))
        } else {
            FlowUtils.hideProgress(btnDownloadBookV2, 2132017444)
        }
    }

    /**
     * Runs only while componentContext is null, so later calls reuse the first wrapper; the fix
     * flag is read at the same moment from the unwrapped context.
     */
    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = RuntimeChecks.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    companion object {
        /** Read by the Java state collector before it touches the dialog (no meaning of its own). */
        const val DEFAULT = 0

        /** bindProgress in the static form the Java state collector calls. */
        @JvmStatic
        fun bindProgress(dialog: DownloadResourceDialog, progress: Int) = dialog.bindProgress(progress)
    }
}
