package app.renvovex.feature.adventurev2.viewmodel

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.SessionStore
import app.renvovex.core.data.repository.SurveyRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import result.CatchHandler
import resultflow.ResultFlows

@HiltViewModel
class SurveyViewModel @Inject constructor(
    state: SavedStateHandle,
    locale: Locale,
    analytics: Analytics,
    authRepository: AuthRepository,
    surveyRepository: SurveyRepository
) : BaseViewModel() {
    var answer: String? = null
    private val locale: Locale = locale
    /**
     * The survey id is fixed here, unlike the adventure and checkpoint ids, which come from the
     * saved state.
     */
    private val surveyId = "47"
    private val analytics: Analytics = analytics
    private val authRepository: AuthRepository = authRepository
    private val surveyRepository: SurveyRepository = surveyRepository
    private val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 8))
    private val checkpointId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 9))
    /**
     * Built at construction. The inner store receives this view model and the outer one a
     * CatchHandler, so questions are loaded before any screen reads them.
     */
    val questions = BaseViewModel.stateFlowOf(
        this,
        SessionStore(
            15,
            SessionStore(4, ResultFlows.asResult(surveyRepository.observeQuestions()), this),
            CatchHandler(null, null)
        )
    )
}
