/*
 * Logs the chosen survey answer, saves it to Firestore when a survey id and a signed-in user both
 * exist, then closes the dialog after a short pause. All ids and repositories are read from the
 * fragment's view model.
 */
package app.mapstyle

import app.renvovex.core.data.model.SurveyAnswer
import app.renvovex.feature.adventurev2.view.SurveyDialogFragment
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.delay
import selection.SelectionOption

suspend fun submitSurveyAnswer(
    fragment: SurveyDialogFragment,
    opt: SelectionOption
) {
    fragment.viewModel.apply {
        val optId = opt.optionId
        val sId = this.surveyId
        // A null destination id is logged as an empty string, and the analytics event is sent even
        // when the survey id is blank.
        val cId = destinationId.value as String? ?: ""

        analytics.logEvent(
            mapOf(
                "survey_id" to sId,
                "destination_id" to cId,
                "answer" to optId
            ),
            "pre adventure survey"
        )

        // PERSIST RESULTS TO BACKEND REPOSITORY
        if (!this.surveyId.isBlank()) {
            val userId = authRepository.getUserUid()
            if (userId != null) {
                val answerSurveyId = this.surveyId
                val destinationId = destinationId.value as String? ?: ""
                val adventureId = adventureId.value as String? ?: ""
                val answers = surveyRepository.firestore.collection("Survey").document(answerSurveyId).collection("Answer")
                val answer = SurveyAnswer(userId, destinationId, adventureId, optId)
                val document = answers.document()
                document.set(answer, SetOptions.merge())
            }
        }

        // The pause is 500 ms. The caller launches this in the view lifecycle scope, so if the
        // view is destroyed first the coroutine is cancelled and dismiss is never reached.
        delay(500)
        fragment.dismiss()
    }
}
