/*
 * Edits the signed-in user's profile picture and three social links, backed by MainViewModel.
 * onViewCreated attaches numbered click, icon and text listeners to the inflated views. It then
 * hands every state from viewModel.uiState to ProfileStateCollector and every event from
 * viewModel.events to NavigationHandler. Edits to a link go through setSocialLink, which rebuilds
 * the loaded state and compares it with the view model's profileState baseline. The attach methods
 * create the component context wrapper before inject runs, and getContext and onGetLayoutInflater
 * hand that wrapper to callers and inflated views.
 */
package app.renvovex.feature.userprofile.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui2.BaseFragment
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModelProvider
import app.renvovex.R
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl
import component.ComponentProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import databinding.ProfileBinding as FragmentMainBinding
import navigation.Navigator
import userprofile.BackPressedHandler
import userprofile.FragmentClickListener
import userprofile.MainFragmentTextWatcher
import userprofile.NavigationHandler
import userprofile.ProfileImagePickerCallback
import userprofile.ProfileLoadedState
import userprofile.ProfileSavedState
import userprofile.ProfileState
import userprofile.ProfileStateCollector
import userprofile.SaveErrorState
import userprofile.SocialField
import userprofile.SocialFieldClickListener
import userprofile.copy
import utils.CommonUtils

/**
 * The fragment serves as its own ComponentProvider, and generatedComponent supplies the component
 * that inject reads its dependencies from.
 */
@AndroidEntryPoint
internal class MainFragment : BaseFragment<FragmentMainBinding>(), ComponentProvider {
    /**
     * Created only by initializeComponentContext, and only while null, so getContext returns the
     * same wrapper from then on.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Read from CommonUtils when the wrapper is created; while false, getContext returns null
     * whenever the fragment has no host context.
     */
    var disableGetContextFix = false
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * assigned under the lock.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Both onAttach overloads call inject, so this flag keeps the dependencies from being assigned
     * twice.
     */
    var injected = false

    /**
     * Built through the factory returned by defaultViewModelProviderFactory below.
     */
    val viewModel: MainViewModel by viewModels()

    override val destinationId: Int = R.id.mainFragment

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. A null uri means the picker was dismissed, and then the state is left as it
     * is.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ProfileImagePickerCallback(this))

    /**
     * Limits the system picker to images, excluding videos.
     */
    val pickVisualRequest = PickVisualMediaRequest.Builder()
        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback only intercepts back
        // presses while the fragment is started and is dropped when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressedHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists at this point, so the binding is expected to be set; the non-null
        // assertion throws if it is not.
        val viewBinding = binding!!
        with(viewBinding) {
            // Only the app bar gets the status bar height as top padding; returning the insets
            // unchanged lets the remaining views receive them too.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                appBarLayout.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                insets
            }

            // The toolbar's close (0), the picture button (1), Save (2) and the error button (3).
            toolbar.setNavigationOnClickListener(FragmentClickListener(this@MainFragment, 0))

            // The pull-to-refresh gesture uses the same ProfileImagePickerCallback class that
            // receives the picker result.
            swipeRefreshLayout.setOnRefreshListener(ProfileImagePickerCallback(this@MainFragment))

            changeImageBtn.setOnClickListener(FragmentClickListener(this@MainFragment, 1))

            // Ties the Save button's progress drawable to the view lifecycle so its animation is
            // released when the view is destroyed.
            viewLifecycleOwner.bindProgressButton(btnSave)
            btnSave.setOnClickListener(FragmentClickListener(this@MainFragment, 2))

            btnCancel.setOnClickListener(FragmentClickListener(this@MainFragment, 3))

            // Each link's end icon opens that link.
            facebookTil.setEndIconOnClickListener(SocialFieldClickListener(viewBinding, 1))
            // These icon listeners number the fields 1 to 3, while the text watchers below number
            // the same fields 0 to 2.
            instagramTil.setEndIconOnClickListener(SocialFieldClickListener(viewBinding, 2))
            tiktokTil.setEndIconOnClickListener(SocialFieldClickListener(viewBinding, 3))

            // Watchers are created in the order Facebook 0, Instagram 1, TikTok 2; a change to
            // that order changes which field an index refers to.
            etFacebook.addTextChangedListener(MainFragmentTextWatcher(this@MainFragment, 0))
            etInstagram.addTextChangedListener(MainFragmentTextWatcher(this@MainFragment, 1))
            etTiktok.addTextChangedListener(MainFragmentTextWatcher(this@MainFragment, 2))
        }

        // Each state is drawn in full by ProfileStateCollector (UiStateRenderer).
        @Suppress("UNCHECKED_CAST")
        val render = ProfileStateCollector(this, null) as suspend (ProfileState) -> Unit
        collectFlow(viewModel.uiState, true) { state -> render(state) }

        // NavigationHandler closes the screen, opens the picker, confirms a save or shows the
        // error dialog.
        val navigation = NavigationHandler(this)
        // events is a StateFlow, so a new collector first gets its current value:
        // ProfileActionEvent.CLOSE at start, or the last event sent.
        collectEvents(viewModel.events) { event -> navigation(event) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding {
        // Inflated without attaching; the parent is passed only so the root's layout params are
        // resolved against it.
        val view = inflater.inflate(2131558646, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = 2131361898
        // Each lookup that finds nothing leaves the run block early, and execution falls through
        // to the throw with missingId still holding the failed id; the binding is returned only if
        // every lookup succeeds.
        run {
            val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@run
            missingId = 2131361910
            val avatarAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, missingId) ?: return@run
            missingId = 2131361912
            val avatarImage = ViewBindings.findChildViewById<ShapeableImageView>(view, missingId) ?: return@run
            missingId = 2131361966
            val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = 2131361981
            val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = 2131362121
            val etFacebook = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
            missingId = 2131362122
            val etInstagram = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
            missingId = 2131362123
            val etTiktok = ViewBindings.findChildViewById<TextInputEditText>(view, missingId) ?: return@run
            missingId = 2131362178
            val changeImageBtn = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId) ?: return@run
            missingId = 2131362235
            val firstGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362236
            val secondGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362237
            val thirdGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362242
            val fourthGroup = ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362630
            // These six shimmer layouts are required to exist but are not kept in the binding.
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362631
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362632
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362633
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362634
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362635
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, missingId) ?: return@run
            missingId = 2131362677
            val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@run
            missingId = 2131362713
            val facebookTil = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
            missingId = 2131362714
            val instagramTil = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
            missingId = 2131362715
            val tiktokTil = ViewBindings.findChildViewById<TextInputLayout>(view, missingId) ?: return@run
            missingId = 2131362722
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) ?: return@run
            missingId = 2131362752
            val firstText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362755
            val secondText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362756
            val thirdText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362757
            // Another required view that is checked but not passed to the binding, like the one
            // further down.
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362769
            val fourthText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362783
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // The layout root must be a LinearLayout; any other root type makes this cast throw
            // ClassCastException.
            return FragmentMainBinding(
                view as LinearLayout, appBarLayout, avatarAnimation, avatarImage, btnCancel, btnSave,
                etFacebook, etInstagram, etTiktok, changeImageBtn, firstGroup, secondGroup, thirdGroup,
                fourthGroup, swipeRefreshLayout, facebookTil, instagramTil, tiktokTil, toolbar,
                firstText, secondText, thirdText, fourthText
            )
        }
        // Converts the failed id into its package:type/name form so the message names the missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaces one social link and publishes a fresh loaded state. If the current state is not
     * loaded, saved or save error (for example idle or saving), it returns without changes. For
     * example, with a baseline Facebook link of "" and the user typing "a", the new state carries
     * changed = true, because the updated profile differs from profileState.
     */
    fun setSocialLink(field: SocialField, link: String) {
        val model = viewModel
        val state = model.mutableUiState
        val profile = when (val value = state.value) {
            is ProfileLoadedState -> value.profile
            is ProfileSavedState -> value.profile
            is SaveErrorState -> value.profile
            else -> return
        }
        // toMutableMap returns a new map, so the baseline profile's map is not altered and the
        // comparison below still sees the old values.
        val socialMedia = profile.socialMedia.toMutableMap()
        socialMedia[field] = link
        val updated = profile.copy(socialMedia = socialMedia)
        // A saved or save-error state becomes a plain loaded state as soon as a link is edited.
        state.value = ProfileLoadedState(updated, updated != model.profileState)
    }

    /**
     * On androidx, onAttach(Context) calls this overload through super when the host is an
     * activity; this runs first, and the calls that follow in the Context overload do nothing.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A wrapper left over from an earlier attach must belong to the same activity; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated for this fragment receive the fragment's component context instead of the
        // plain activity context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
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
        // The field is only ever assigned a new manager, so the non-null assertion cannot fail
        // after the block above.
        return componentManager!!.generatedComponent()
    }

    /**
     * viewModels() uses this property, so every view model of this fragment is created through
     * Navigator.fragmentFactory with the default factory as a fallback.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.fragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Once attached, callers get the component wrapper rather than the host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // The non-null assertion means this must run while the fragment is attached, which
            // holds for both onAttach paths.
            disableGetContextFix = CommonUtils.isFragmentGetContextFixDisabled(super.getContext()!!)
        }
    }

    // Runs once per instance: fills the analytics and crash reporter from the app component.
    fun inject() {
        if (!injected) {
            injected = true
            // The component must be a FragmentComponentImpl, or the cast throws
            // ClassCastException.
            val appComponent = (generatedComponent() as FragmentComponentImpl).appComponent
            analyticTracker = AppComponent.provideAnalytics(appComponent)
            eventLogger = AppComponent.provideCrashReporter(appComponent)
        }
    }

    companion object {
        // Read by ProfileImagePickerCallback when it handles a picked picture.
        @JvmField
        val DEFAULT_MODE = 0
    }
}
