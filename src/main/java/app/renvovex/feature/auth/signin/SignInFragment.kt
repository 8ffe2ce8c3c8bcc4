/*
 * Shows the Google sign-in screen: a button that launches the account picker, a terms text with
 * tappable links, and state from SignInViewModel. The first attach injects the analytics and
 * crash-reporting fields and also builds the Google sign-in client and its picker intent, so the
 * intent exists before the view can be clicked. The picker result returns through
 * onActivityResult. There a cancel reloads the view model, and any other result is passed to
 * submitSignIn inside viewModel.execute. The button is enabled only in the IDLE state, and each
 * navigation event goes to SignInEventHandler and is then cleared.
 */
package app.renvovex.feature.auth.signin

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.auth.signin.Markdown
import app.auth.signin.SignInEventHandler
import app.auth.signin.SignInState
import app.auth.signin.submitSignIn
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl
import app.renvovex.di.SignInFragmentInjector
import app.ui.tasks.UnderlineClickSpan as LinkSpan
import app.ui2.BaseFragment
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import component.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import flow.FlowUtils
import kotlinx.coroutines.flow.filterNotNull
import utils.CommonUtils
import viewext.ViewExtensions
import navigation.Navigator
import views.SignInBinding
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.managers.ViewComponentManager

class SignInFragment : BaseFragment<SignInBinding>(), ComponentProvider {
    /**
     * Assigned in inject during attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInIntent: Intent
    /** The sign-in intent under the name the event handler reads. */
    val signInIntent: Intent get() = googleSignInIntent
    var componentContext: ContextWrapper? = null
    var disableGetContextFix = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    var injected = false
    /**
     * The two resolved strings are the labels searched for inside the terms description to place
     * the link spans.
     */
    private val termsText by CommonUtils.lazyString(2132017270, this)
    private val privacyText by CommonUtils.lazyString(2132017267, this)
    /**
     * Both this value and termsUrl must be non-blank for the terms text to be shown and linked.
     */
    private val privacyUrl = "https://mobile-app.example/privacy-policy.html"
    private val termsUrl = "https://mobile-app.example/terms-conditions.html"
    // Read by the insets handler (FragmentLambda 2) that places the terms text above the bottom
    // inset.
    val logoView: Lazy<Float> = lazy(LazyThreadSafetyMode.NONE) { resources.getDimension(2131165829) }
    val viewModel: SignInViewModel by viewModels()
    override val screenId: Int = 2131362626

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel
        // Results under any other request code are ignored here.
        when (requestCode) {
            RequestCode -> when (resultCode) {
                // A cancelled picker reloads, and the reload's onStart sets the state back to
                // IDLE, so the button becomes usable again.
                RESULT_CANCELED -> viewModel.load()
                else -> {
                    // Any result code other than cancel, with whatever data came back, goes to
                    // submitSignIn, run under the "sign in" label.
                    val signIn: suspend () -> Unit = { viewModel.submitSignIn(data) }
                    @Suppress("UNCHECKED_CAST")
                    viewModel.execute("sign in", signIn as (Any?) -> Any?)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Rejects re-attachment to a different activity, because the cached wrapper, component and
        // intent belong to the old one.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        // Both overloads can run for one attach, because super.onAttach(Context) reaches
        // onAttach(Activity); inject guards itself with the injected flag.
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater in the wrapped context lets views inflated for this fragment reach
        // its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The button starts enabled; collectState below then ties it to the view model's state.
        val setupButton: (SignInBinding) -> Unit = { it.googleSignIn.isEnabled = true }
        setupButton(binding!!)
        val signInBinding = binding!! as SignInBinding
        val lifecycleOwner = viewLifecycleOwner
        val googleSignIn = signInBinding.googleSignIn
        // Binds the button to the view's lifecycle for the progress-button library, so its
        // progress drawable follows the view's lifetime.
        lifecycleOwner.bindProgressButton(googleSignIn)
        // The picker's answer returns in onActivityResult under RequestCode.
        googleSignIn.setOnClickListener { startActivityForResult(googleSignInIntent, RequestCode) }
        val markdown = Markdown(termsUrl, privacyUrl)
        val tcDescription = (binding!! as SignInBinding).tcDescription
        // The description is hidden when either URL is blank, and the same test below skips
        // building its spans.
        ViewExtensions.visibleIf(tcDescription) { !markdown.termsUrl.isBlank() && !markdown.privacyUrl.isBlank() }
        if (!markdown.termsUrl.isBlank() && !markdown.privacyUrl.isBlank()) {
            val links = arrayOf(
                Pair(termsText as String, { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(markdown.termsUrl))) }),
                Pair(privacyText as String, { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(markdown.privacyUrl))) }),
            )
            // Spans are set on a copy of the current text, which is then written back as spannable
            // text.
            val text = SpannableString(tcDescription.text)
            var index = -1
            // Each link label is searched after the previous one, so repeated labels get separate spans.
            for (link in links) {
                val span = LinkSpan(link)
                // For example, in "Read Terms and Privacy" the label "Terms" is found at index 5
                // and spans 5 to 10; the search for the privacy label then starts at index 6.
                index = tcDescription.text.toString().indexOf(link.first, index + 1)
                text.setSpan(span, index, link.first.length + index, 33)
            }
            tcDescription.movementMethod = LinkMovementMethod.getInstance()
            tcDescription.setText(text, TextView.BufferType.SPANNABLE)
        }
        val viewModel = viewModel
        // Any state other than IDLE, for example LOADING while the config loads, disables the
        // button.
        collectState(viewModel.authUiState, true) { uiState ->
            binding.googleSignIn.isEnabled = uiState == SignInState.IDLE
        }
        // Each event is handled once, then cleared so that a repeated one is seen again.
        val handler = SignInEventHandler(this, 0)
        collectNavigation(viewModel.navEvent.filterNotNull()) {
            handler(it)
            FlowUtils.reset(viewModel.mutableEvent)
        }
    }

    // Creates the component manager once, guarded by double-checked locking.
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

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SignInBinding {
        val view = inflater.inflate(2131558452, group, false)
        // missingId tracks the view being checked, so the exception names the first required view
        // absent from the layout; only the button and the description are kept in the binding, and
        // the other views only have to exist.
        var missingId = 2131361986
        val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361986)
        if (button != null) {
            missingId = 2131362298
            if (ViewBindings.findChildViewById<ImageView>(view, 2131362298) != null) {
                missingId = 2131362758
                val description = ViewBindings.findChildViewById<TextView>(view, 2131362758)
                if (description != null) {
                    missingId = 2131362766
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362766) != null) {
                        missingId = 2131362786
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362786) != null) {
                            missingId = 2131362791
                            if (ViewBindings.findChildViewById<TextView>(view, 2131362791) != null) {
                                return SignInBinding(view as ConstraintLayout, button, description)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getContext(): Context? {
        val context: ContextWrapper?
        if (super.getContext() == null && !disableGetContextFix) {
            context = null
        } else {
            initializeComponentContext()
            context = componentContext
        }
        return context
    }

    fun initializeComponentContext() {
        // Must run while attached, because super.getContext()!! throws when there is no host
        // context; later calls keep the first wrapper.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = CommonUtils.isFragmentGetContextFixDisabled(super.getContext()!!)
        }
    }

    fun inject() {
        if (!injected) {
            injected = true
            // The fragment component provides the singleton bindings and the context module used
            // to build the Google client.
            val component = (generatedComponent() as SignInFragmentInjector) as FragmentComponentImpl
            val singletonComponent = component.singletonComponent
            analyticTracker = AppComponent.provideAnalytics(singletonComponent)
            eventLogger = AppComponent.provideCrashReporter(singletonComponent)
            val context = component.contextModule.context
            // Passing this server client id to requestIdToken makes the picker's result carry an
            // ID token issued for that server, along with the email.
            val serverClientId = context.getString(2132017272)
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(context, options)
            // Signs out first so that the account picker is shown on every sign in.
            Auth.GoogleSignInApi.signOut(client.asGoogleApiClient())
            // Built only once per fragment instance, because the injected flag guards this block.
            googleSignInIntent = client.signInIntent
        }
    }

    private companion object {
        /**
         * Tags the picker launch, so that onActivityResult handles only results carrying this
         * code.
         */
        const val RequestCode = 2023
    }
}
