package app.renvovex.feature.adventurev2.viewmodel

import analytics.Analytics
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.FlowUtils
import javax.inject.Inject

/**
 * This extends ViewModel rather than BaseViewModel. Path and URI are published as separate event
 * flows that both start as null.
 */
@HiltViewModel
class TakePictureViewModel @Inject constructor(
    private val analytics: Analytics
) : ViewModel() {
    private val _capturedPath = FlowUtils.eventFlowOf(null)
    val capturedPath = _capturedPath
    private val _capturedUri = FlowUtils.eventFlowOf(null)
    val capturedUri = _capturedUri
}
