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
import authsignin.IdleState
import authsignin.Markdown
import authsignin.SignInFragmentInjector
import app.ui2.BaseFragment
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.button.MaterialButton
import component.ComponentProvider
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import di.FragmentComponentImpl
import di.SingletonComponentImpl
import ext.FragmentExt
import span.LinkSpan
import kotlin.jvm.internal.AppUtils
import androidx.viewbinding.ViewBinding as ScreenBinding
import views.ViewFinder
import viewmodelfactory.Navigator
import views.SignInBinding

/**
 * Sign-in screen: starts Google sign-in, links the terms and privacy texts and follows
 * SignInViewModel's navigation events.
 */
class SignInFragment : BaseFragment(), ComponentProvider {
    lateinit var googleSignInIntent: Intent
    var componentContext: ContextWrapper? = null
    var disableGetContextFix = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    var injected = false
    private val termsText: String by FragmentExt.lazyString(2132017270, this)
    private val privacyText: String by FragmentExt.lazyString(2132017267, this)
    private val privacyUrl = "https://mobile-app.example/privacy-policy.html"
    private val termsUrl = "https://mobile-app.example/terms-conditions.html"
    private val logoOffset by FragmentExt.lazyDimen(2131165829, this)
    private val viewModel: SignInViewModel by viewModels()
    override val screenId: Int = 2131362626

    /**
     * Cancelling the picker reloads, which resets the state to IdleState and enables the button
     * again; any other result, even with null data, goes to signIn.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val viewModel = viewModel
        when (requestCode) {
            RequestCode -> when (resultCode) {
                RESULT_CANCELED -> viewModel.load()
                else -> viewModel.execute("sign in") { viewModel.signInUseCase.signIn(data) }
            }
        }
    }

    /**
     * The component context wraps the first host, so reattaching to another activity is rejected.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        AppUtils.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    /**
     * super.onAttach(context) also runs the Activity overload; inject skips the second call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(ViewComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Enabled at first; the state collector below then keeps it enabled only while the state
        // is IdleState.
        val setupButton: (ScreenBinding) -> Unit = { (it as SignInBinding).googleSignIn.isEnabled = true }
        setupButton(binding!!)
        val signInBinding = binding!! as SignInBinding
        val lifecycleOwner = viewLifecycleOwner
        val googleSignIn = signInBinding.googleSignIn
        lifecycleOwner.bindProgressButton(googleSignIn)
        // googleSignInIntent is assigned in inject during onAttach, so it is set before any click.
        googleSignIn.setOnClickListener { startActivityForResult(googleSignInIntent, RequestCode) }
        val markdown = Markdown(termsUrl, privacyUrl)
        val tcDescription = (binding!! as SignInBinding).tcDescription
        // The links are shown only when both URLs are non-blank; the same test guards adding the
        // spans.
        AppUtils.setVisibleWhen(tcDescription) { !markdown.termsUrl.isBlank() && !markdown.privacyUrl.isBlank() }
        if (!markdown.termsUrl.isBlank() && !markdown.privacyUrl.isBlank()) {
            val links = arrayOf(
                Pair(termsText, { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(markdown.termsUrl))) }),
                Pair(privacyText, { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(markdown.privacyUrl))) }),
            )
            // Spans go on a copy of the current text, which then replaces it. Example: in "Read
            // Terms and Privacy", "Terms" spans 5 to 10 and the search for "Privacy" starts at 6.
            val text = SpannableString(tcDescription.text)
            var index = -1
            // Each link label is searched after the previous one, so repeated labels get separate spans.
            for (link in links) {
                val span = LinkSpan(link)
                index = tcDescription.text.toString().indexOf(link.first, index + 1)
                text.setSpan(span, index, link.first.length + index, 33)
            }
            // Without LinkMovementMethod the clickable spans get no taps.
            tcDescription.movementMethod = LinkMovementMethod.getInstance()
            tcDescription.setText(text, TextView.BufferType.SPANNABLE)
        }
        val viewModel = viewModel
        collectState(viewModel.authUiState, true) { uiState ->
            (binding as? SignInBinding)?.googleSignIn?.isEnabled = uiState == IdleState
        }
        collectNavigation(viewModel.navEvent) {
            findNavController().navigate(it)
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

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        Navigator.fragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ScreenBinding {
        // Each required view is checked in layout order; missingId holds the one being checked, so
        // the exception names the first view missing.
        val view = inflater.inflate(2131558452, group, false)
        var missingId = 2131361986
        val button = ViewFinder.findChild(view, 2131361986) as MaterialButton?
        if (button != null) {
            missingId = 2131362298
            if ((ViewFinder.findChild(view, 2131362298) as ImageView?) != null) {
                missingId = 2131362758
                val description = ViewFinder.findChild(view, 2131362758) as TextView?
                if (description != null) {
                    missingId = 2131362766
                    if ((ViewFinder.findChild(view, 2131362766) as ImageView?) != null) {
                        missingId = 2131362786
                        if ((ViewFinder.findChild(view, 2131362786) as TextView?) != null) {
                            missingId = 2131362791
                            if ((ViewFinder.findChild(view, 2131362791) as TextView?) != null) {
                                // Only the button and description are kept; the other views are
                                // only checked for presence.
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

    /**
     * While detached this returns null unless the fix is disabled; otherwise it returns the
     * wrapper used for injection.
     */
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
        // Built once, so later attaches keep the first wrapper.
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = ViewComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentExt.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Runs once per instance: fills app services and settings and builds the Google sign-in intent
     * that the button launches.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val component = (generatedComponent() as SignInFragmentInjector) as FragmentComponentImpl
            val singletonComponent = component.singletonComponent
            appServices = SingletonComponentImpl.provideAppServices(singletonComponent)
            appSettings = SingletonComponentImpl.provideAppSettings(singletonComponent)
            val context = component.contextModule.context
            // requestIdToken needs the server client ID, read from resources through the
            // component's context.
            val serverClientId = context.getString(2132017272)
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(serverClientId)
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(context, options)
            // Signs out first so that the account picker is shown on every sign in.
            Auth.GoogleSignInApi.signOut(client.asGoogleApiClient())
            googleSignInIntent = client.signInIntent
        }
    }

    private companion object {
        /**
         * Matches the picker's result in onActivityResult to this request.
         */
        const val RequestCode = 2023
    }
}
