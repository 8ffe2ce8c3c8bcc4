package app.renvovex.feature.adventurev2.viewmodel

import analytics.Analytics
import android.net.Uri
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.FlowUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This extends ViewModel rather than BaseViewModel. Path and URI are published as separate event
 * flows that both start as null.
 */
@HiltViewModel
class TakePictureViewModel @Inject constructor(
    val analytics: Analytics
) : ViewModel() {
    private val _capturedPath = FlowUtils.eventFlowOf<String?>(null)
    val capturedPath = _capturedPath
    private val _capturedUri = FlowUtils.eventFlowOf<List<Uri>?>(null)
    val capturedUri = _capturedUri
    /** Pictures taken, for the map (the captured URIs). */
    val imgUrisFlow: MutableStateFlow<List<Uri>?> get() = _capturedUri

    /** The user asked to take a picture (map button). */
    val captureEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** The user wants a picture of the place they just checked in at. */
    val autoCheckInEvent: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** Starts the picture flow on the picture screen (permissions, then the camera). */
    val dialog: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
    /** A picture was taken and its tagging queued. */
    val pictureTakenSignal: MutableStateFlow<Unit?> = FlowUtils.eventFlowOf(null)
}
