package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.mapstyle.LocationAccessErrorClickListener
import app.renvovex.R
import app.ui2.BaseFragment
import bindings.LocationErrorBinding
import extensions.gone
import extensions.show

/**
 * Explains why the user's location cannot be used (the error type comes as the argument) and
 * offers to close the screen or, for a denied permission, to open the app's settings.
 */
class LocationAccessErrorFragment : BaseFragment<LocationErrorBinding>() {

    /** Why the location could not be used; passed as the "errorType" argument. */
    enum class ErrorType {
        PermissionDenied,
        ApproximateOnly,
        LocationSettingsDenied,
        LocationSettingsError,
        LocationNotFound,
        LocationOutsideDestination,
        GooglePlayServicesError,
        LocationAlreadyStopped,
        LocationPermissionDenied,
    }

    val args by lazy(LazyThreadSafetyMode.NONE) { LocationAccessErrorFragmentArgs.fromBundle(requireArguments()) }

    override val destinationId: Int get() = R.id.locationAccessErrorFragment

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        LocationErrorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorType = args.errorType
        when (ErrorTypeMap.`$SwitchMap$app$mdpl$feature$adventurev2$view$LocationAccessErrorFragment$ErrorType`[errorType.ordinal]) {
            // A denied or only approximate permission is fixed in the app's settings.
            1, 2 -> {
                ErrorViewInitializer(ErrorType.LocationPermissionDenied, this).invoke(binding)
                binding.btnClose.gone()
                binding.btnOpenAppSettings.show()
            }
            // The user declined to turn on location: same screen as location being off.
            3 -> ErrorViewInitializer(ErrorType.LocationSettingsError, this).invoke(binding)
            else -> ErrorViewInitializer(errorType, this).invoke(binding)
        }
        binding.btnClose.setOnClickListener(LocationAccessErrorClickListener(this, 0))
        binding.btnOpenAppSettings.setOnClickListener(LocationAccessErrorClickListener(this, 1))
    }
}
