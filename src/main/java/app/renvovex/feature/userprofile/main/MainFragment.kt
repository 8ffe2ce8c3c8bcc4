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
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileBinding as FragmentMainBinding
import userprofile.DiscardChangesEvent
import userprofile.ImagePickedEvent
import userprofile.ProfileCloseEvent
import userprofile.ProfileErrorState
import userprofile.ProfileLoadedState
import userprofile.ProfileSavedState
import userprofile.SaveProfileEvent
import userprofile.SocialField

/**
 * Profile editing screen. User actions are sent to the view model as events, and the screen
 * reflects the state by stopping the refresh spinner and enabling or disabling Save.
 */
@AndroidEntryPoint
internal class MainFragment : BaseFragment<FragmentMainBinding>() {

    private val viewModel: MainViewModel by viewModels()

    override val destinationId: Int = R.id.mainFragment

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. A null uri means the picker was dismissed, and then no event is sent.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { viewModel.sendEvent(ImagePickedEvent(it)) }
        }

    private val pickImageRequest = PickVisualMediaRequest.Builder()
        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. Back is sent as an event instead of
        // popping directly, so the view model can ignore it while saving.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.sendEvent(ProfileCloseEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding!!
        with(viewBinding) {
            // The system bar top inset becomes app bar padding so the toolbar clears the status
            // bar. The insets are returned unconsumed so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
                appBarLayout.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                insets
            }

            toolbar.setNavigationOnClickListener { viewModel.sendEvent(ProfileCloseEvent) }

            swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }

            changeImageBtn.setOnClickListener { pickImageLauncher.launch(pickImageRequest) }

            // Binds btnSave to the view lifecycle so progress drawables shown on it are released
            // with the view.
            viewLifecycleOwner.bindProgressButton(btnSave)
            btnSave.setOnClickListener { viewModel.sendEvent(SaveProfileEvent) }

            btnCancel.setOnClickListener { viewModel.sendEvent(DiscardChangesEvent) }

            // Clearing the text fires the matching text watcher below, so the state also gets an
            // empty link for that field.
            facebookTil.setEndIconOnClickListener { etFacebook.text = null }
            instagramTil.setEndIconOnClickListener { etInstagram.text = null }
            tiktokTil.setEndIconOnClickListener { etTiktok.text = null }

            // A null Editable becomes "", so the link map always holds a string. Every keystroke
            // rewrites the state.
            etFacebook.addTextChangedListener { setSocialLink(SocialField.Facebook, it?.toString().orEmpty()) }
            etInstagram.addTextChangedListener { setSocialLink(SocialField.Instagram, it?.toString().orEmpty()) }
            etTiktok.addTextChangedListener { setSocialLink(SocialField.Tiktok, it?.toString().orEmpty()) }
        }

        // The view can be destroyed while collection is still running, so a missing binding ends
        // this update. Save is enabled only when the profile is loaded and has changes. Saving,
        // saved and error states keep it disabled.
        collectFlow(viewModel.uiState, true) { state ->
            val currentBinding = binding ?: return@collectFlow
            currentBinding.swipeRefreshLayout.isRefreshing = false
            currentBinding.btnSave.isEnabled = state is ProfileLoadedState && state.hasChanges
        }

        // Only ProfileCloseEvent acts here; other events pass through this collector unchanged.
        collectEvents(viewModel.events) { event ->
            if (event is ProfileCloseEvent) findNavController().navigateUp()
        }
    }

    /**
     * Inflates the layout and looks up each required child. missingId is set before each lookup,
     * so when a lookup fails it holds the id of the view that was not found.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding {
        val view = inflater.inflate(2131558646, container, false)
        // Id of the view being looked up; reported if it is missing from the layout
        var missingId = 2131361898
        // return@run leaves the block at the first missing view and falls through to the throw.
        // When every view is found, the function returns from inside the block.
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
            // These views are only checked for presence and are not passed to the binding.
            missingId = 2131362630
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
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362769
            val fourthText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131362783
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            // Throws ClassCastException if the layout root is not a LinearLayout.
            return FragmentMainBinding(
                view as LinearLayout, appBarLayout, avatarAnimation, avatarImage, btnCancel, btnSave,
                etFacebook, etInstagram, etTiktok, changeImageBtn, firstGroup, secondGroup, thirdGroup,
                fourthGroup, swipeRefreshLayout, facebookTil, instagramTil, tiktokTil, toolbar,
                firstText, secondText, thirdText, fourthText
            )
        }
        // The message uses the resource name, in the form package:type/entry, instead of the raw
        // id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaces one social link and moves the state to loaded. Edits are dropped in the initial and
     * saving states. hasChanges is recomputed from the whole profile each time, so typing a link
     * and deleting it again can switch it back off.
     */
    fun setSocialLink(field: SocialField, link: String) {
        val model = viewModel
        val state = model.mutableUiState
        val profile = when (val value = state.value) {
            is ProfileLoadedState -> value.profile
            is ProfileSavedState -> value.profile
            is ProfileErrorState -> value.profile
            else -> return
        }
        // A new map is built so the profile held by the previous state is not changed.
        val socialMedia = profile.socialMedia.toMutableMap()
        socialMedia[field] = link
        val updated = profile.copy(socialMedia = socialMedia)
        state.value = ProfileLoadedState(updated, updated != model.initialProfile)
    }
}
