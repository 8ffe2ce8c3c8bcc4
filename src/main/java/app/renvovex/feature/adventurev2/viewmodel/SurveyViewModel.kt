package app.renvovex.feature.adventurev2.viewmodel

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import app.renvovex.core.data.model.Survey
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.ResultFlow as SessionStore
import app.renvovex.core.data.repository.SurveyRepository
import args.SavedStateArg
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import app.flow2.AdventureStartException as CatchHandler
import resultflow.ResultFlows
import selection.SelectionOption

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
     * The survey id is fixed here, unlike the adventure and destination ids, which come from the
     * saved state.
     */
    val surveyId = "47"
    val analytics: Analytics = analytics
    val authRepository: AuthRepository = authRepository
    val surveyRepository: SurveyRepository = surveyRepository
    val adventureId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 8))
    val destinationId = lazy(LazyThreadSafetyMode.NONE, SavedStateArg(state, 9))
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

    /**
     * The question of this view model's survey: its title and its options by rank, in the
     * language of the locale (English when a text has no translation). Null when the survey is
     * not among [surveys].
     */
    fun toQuestion(surveys: List<Survey>): Pair<String, List<SelectionOption>>? {
        val survey = surveys.firstOrNull { it.id == surveyId } ?: return null
        val language = locale.language
        fun Map<String, String>.localized(): String = get(language) ?: get("en") ?: values.firstOrNull().orEmpty()
        return Pair(
            survey.title.localized(),
            survey.options.sortedBy { it.rank }.map { SelectionOption(it.id, it.text.localized()) }
        )
    }
}
