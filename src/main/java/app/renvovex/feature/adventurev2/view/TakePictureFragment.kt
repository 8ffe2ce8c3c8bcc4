/*
 * Runs the camera capture step of the map flow. It waits for a picture request from the shared
 * TakePictureViewModel, settles the storage permissions, creates a MediaStore image entry and
 * hands its Uri to the system camera. Requests arrive in onViewCreated and go to
 * TakePictureDialogHandler, and permission and capture results come back through
 * TakePictureResultHandler callbacks registered as fields. Hilt is wired by hand: onAttach creates
 * a context wrapper and injects once. getContext, onGetLayoutInflater and generatedComponent all
 * work through that wrapper and its component.
 */
package app.renvovex.feature.adventurev2.view

import app.mapstyle.TakePictureDialogHandler
import app.mapstyle.TakePictureResultHandler
import app.renvovex.di.TakePictureFragmentInjector
import app.renvovex.R
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.ui2.BaseFragment
import app.ui3.CommonUi
import bindings.TakePictureBinding
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog
import component.ComponentProvider
import kotlinx.coroutines.flow.filterNotNull
import permissions.PermissionUtils
import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions
import java.time.Instant
import navigation.Navigator
import dagger.internal.Preconditions as DaggerPreconditions
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

class TakePictureFragment : BaseFragment<TakePictureBinding>(), ComponentProvider {
    /**
     * Set from the application context in inject(), so it is usable only after onAttach;
     * createPictureUri reads it.
     */
    lateinit var contentResolver: ContentResolver

    /**
     * The Uri of the latest picture entry, set in launchCamera before the camera launches; null
     * until the first attempt.
     */
    var pictureUri: Uri? = null

    /**
     * Both view models are scoped to the activity, so their state is shared with other fragments
     * of that activity.
     */
    val mapViewModel: Lazy<MapViewModel> = activityViewModels()

    val takePictureViewModel: Lazy<TakePictureViewModel> = activityViewModels()

    val requiredPermissions =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

    /** The storage permissions, under the name the result handler reads. */
    val storagePermissions: Array<String> get() = requiredPermissions

    /**
     * Launchers are registered during construction, as the Activity Result API requires
     * registration before the fragment is created. The casts fit each callback to its contract's
     * result: a map of permission to grant, or a success flag.
     */
    @Suppress("UNCHECKED_CAST")
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            TakePictureResultHandler(this, 0) as ActivityResultCallback<Map<String, Boolean>>
        )

    @Suppress("UNCHECKED_CAST")
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), TakePictureResultHandler(this, 1) as ActivityResultCallback<Boolean>)

    /**
     * Fails if a wrapper already exists for a different activity; a first attach or a repeat
     * attach to the same activity passes.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Preconditions.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initComponentManager()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        inject()
    }

    /**
     * Clones the inflater onto a Hilt context wrapper, so views inflated for this fragment see the
     * fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The picture flow starts once per request from the map.
        collectFlow(takePictureViewModel.value.dialog.filterNotNull()) {
            // Resetting to null before handling makes filterNotNull skip the request afterwards,
            // so each request is acted on once, even if the flow is collected again.
            takePictureViewModel.value.dialog.value = null
            TakePictureDialogHandler(this, 0).invoke(it)
        }
    }

    @Volatile
    var fragmentComponentManager: FragmentComponentManager? = null

    val componentLock = Any()

    override fun generatedComponent(): Any {
        if (fragmentComponentManager == null) {
            synchronized(componentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return fragmentComponentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.fragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * With both permissions held, the camera opens at once. Otherwise, if a rationale is due, true
     * requests the permissions again and false shows the confirmation dialog built by
     * TakePictureDialogHandler with 6. With no rationale due, the permissions are requested
     * directly.
     */
    fun requestStoragePermissions(requestPermission: Boolean) {
        if (PermissionUtils.hasPermissions(requireContext(), requiredPermissions)) {
            launchCamera()
        } else {
            if (PermissionUtils.shouldShowRationale(
                    this,
                    requiredPermissions,
                ) // Show rationale before asking for permission again
            ) {
                if (requestPermission) {
                    permissionLauncher.launch(requiredPermissions)
                } else {
                    lottieConfirmationDialog(0, builder = TakePictureDialogHandler(this, 6))
                }
            } else {
                permissionLauncher.launch(requiredPermissions)
            }
        }
    }

    fun launchCamera() {
        // Failures in creating the entry and in launching the camera are caught separately but
        // reported the same way through CommonUi.showErrorFor.
        runCatching { createPictureUri() }
            .onSuccess { uri ->
                pictureUri = uri
                runCatching {
                    takePictureLauncher.launch(
                        uri,
                    )
                }.onFailure {
                    CommonUi.showErrorFor(this, it, null, 0, null, 0x26)
                }
            }.onFailure { CommonUi.showErrorFor(this, it, null, 0, null, 0x26) }
    }

    /** Opens the camera (the storage permission is settled). */
    fun takePicture() = launchCamera()

    /** Shows the storage permission dialog that [configure] fills in. */
    /** Leaves the picture screen (back to the map). */
    fun close() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): TakePictureBinding {
        // The view is inflated without attaching it to container, and its root must be a
        // FrameLayout or the cast below throws.
        val rootView = inflater.inflate(R.layout.take_picture, container, false)
            ?: throw NullPointerException("rootView")
        return TakePictureBinding(rootView as FrameLayout, 1)
    }

    /**
     * Returns null only while the base context is null and contextInitialized is false. Otherwise
     * it makes sure the wrapper exists and returns it instead of the raw context.
     */
    override fun getContext(): Context? = if (super.getContext() == null && !contextInitialized) {
        null
    } else {
        initComponentManager()
        componentManager
    }

    /**
     * On API 29 (Q) and later the entry goes to the primary external volume; before that, to the
     * shared external images collection.
     */
    fun createPictureUri(): Uri {
        val collection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        val displayName = mapViewModel.value.mapName()
        // The name joins the map name with the current epoch milliseconds, so pictures of one map
        // taken at least a millisecond apart get distinct names.
        val fileName = getString(R.string.picture_file_name, displayName, Instant.now().toEpochMilli())
        val contentValues =
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            }
        // insert can return null; requireNotNull then throws IllegalArgumentException, which
        // launchCamera catches and shows as an error.
        return requireNotNull(contentResolver.insert(collection, contentValues))
    }

    var componentManager: ContextWrapper? = null
    var contextInitialized = false
    var injected = false

    // Method to initialize the components of the Fragment.

    fun initComponentManager() {
        // The wrapper is created only on the first call, so both onAttach overloads and getContext
        // share it.
        if (componentManager == null) {
            componentManager =
                FragmentComponentManager.createContextWrapper(super.getContext(), this)
            // contextInitialized takes the result of isFragmentGetContextFixDisabled for the base
            // context, and getContext reads it to decide whether a null base context yields null.
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Injects the fragment's dependencies only once.

    fun inject() {
        // The injected flag turns every call after the first into a no-op, though both onAttach
        // overloads call this.
        if (!injected) {
            injected = true
            // The generated component must be a TakePictureFragmentInjector backed by
            // FragmentComponentImpl, or these casts throw. Its singleton component supplies the
            // trackers and the application context.
            val singletonComponent =
                ((generatedComponent() as TakePictureFragmentInjector) as FragmentComponentImpl).singletonComponent
            analyticTracker = AppComponent.createAnalytics(singletonComponent)
            eventLogger = AppComponent.createCrashlytics(singletonComponent)
            val context = singletonComponent.applicationContextModule.provideContext()
            DaggerPreconditions.checkNotNullFromProvides(context)
            contentResolver = context.contentResolver
        }
    }
}
