/*
 * One click listener class drives five behaviours of the map screen, chosen by the kind passed in.
 * These are opening an image viewer, firing the map style event, firing the capture event, and
 * navigating to the check-in dialog. For any other kind it checks connectivity first and then
 * shows either a dialog or an error.
 */
package app.mapstyle

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import android.view.View
import androidx.navigation.ActionOnlyNavDirections as NavigationArgs
import app.flow2.TokenException
import app.ui3.CommonUi
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import flow.FlowUtils
import app.renvovex.feature.adventurev2.view.MapFragment
import app.renvovex.feature.adventurev2.viewmodel.TakePictureViewModel
import app.renvovex.R

class MapFragmentClickListener(private val fragment: MapFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind){
            0 -> {
                // Any failure from starting the activity, such as no installed app handling the
                // intent, is caught and dropped, so the click then does nothing.
                runCatching {
                    with(fragment.requireContext()) {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            type = "image/*"
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                }.exceptionOrNull()
            }
            1 -> {
                // The map style choice.
                FlowUtils.trigger(fragment.mapViewModel.mapStyleEvent)
            }
            2 -> {
                // The view model is resolved through the fragment's delegate each time this branch
                // runs rather than kept in a field of the listener.
                val takePictureViewModel: TakePictureViewModel by fragment.takePictureViewModelDelegate
                FlowUtils.trigger(takePictureViewModel.captureEvent)
            }
            3 -> {
                fragment.navigateTo(NavigationArgs(R.id.checkin_dialog))
            }
            else -> {
                with(fragment.requireContext()) {
                    // Any failure while reading the network state counts as offline.
                    val hasNetwork = runCatching {
                        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
                        // requireNotNull turns a missing active network or missing capabilities
                        // into an exception, so both cases end up in the offline branch.
                        val activeNetwork = requireNotNull(manager.activeNetwork)
                        requireNotNull(manager.getNetworkCapabilities(activeNetwork))
                            .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }.getOrDefault(false)
                    // When offline, the error dialog gets a TokenException with two null
                    // arguments, a text from the fragment's resources, a null, and 0x20 as its
                    // last argument.
                    if (hasNetwork) {
                        val builder = MaterialAlertDialogBuilder(this)
                        // The builder is handed to MapFragmentAction with kind 13 to configure
                        // before show() displays it.
                        MapFragmentAction(fragment, 13).invoke(builder)
                        builder.show()
                    } else CommonUi.showErrorDialogWithDefaults(fragment,
                        TokenException(null, null),
                        fragment.getText(2132017207),
                        null,
                        0x20
                    )
                }
            }
        }
    }
}
