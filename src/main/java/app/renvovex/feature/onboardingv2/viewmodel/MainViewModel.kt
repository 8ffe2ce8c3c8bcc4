/*
 * Holds the onboarding's current step in one state flow that starts at SelectDestination;
 * currentStep and currentPage are that same flow.
 */
package app.renvovex.feature.onboardingv2.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.calendar.DestinationAction

class MainViewModel : ViewModel() {
    val currentStepFlow = MutableStateFlow(DestinationAction.SelectDestination)
    val currentStep = currentStepFlow
    val currentPage = currentStepFlow
}
