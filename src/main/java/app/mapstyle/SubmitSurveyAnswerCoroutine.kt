package app.mapstyle

import androidx.core.os.bundleOf
import app.renvovex.core.data.model.SurveyAnswer
import app.renvovex.feature.adventurev2.view.SurveyDialogFragment
import kotlinx.coroutines.delay
import selection.SelectionOption

suspend fun submitSurveyAnswer(
    fragment: SurveyDialogFragment,
    opt: SelectionOption
) {
    fragment.viewModel.apply {
        val optId = opt.optionId
        val sId = this.surveyId
        val cId = currentCheckpointId.value

        // The analytics event is logged even when the answer is not stored below.
        analytics.logEvent(
            bundleOf(
                "survey_id" to sId,
                "destination_id" to cId,
                "answer" to optId
            ),
            "pre adventure survey"
        )

        // PERSIST RESULTS TO BACKEND REPOSITORY
        if (!this.surveyId.isBlank()) {
            // Without a signed-in user the answer is silently not stored.
            val userId = auth.getUserUid()
            if (userId != null) {
                val answerSurveyId = this.surveyId
                val destinationId = currentCheckpointId.value
                val adventureId = currentRoommateId.value
                val answers = repository.firestore.a("Survey").k(answerSurveyId).b("Answer")
                val answer = SurveyAnswer(userId, destinationId, adventureId, optId)
                val document = answers.j()
                document.d(answer, f8.B_2.c).continueWith(o8.l_2.b, f8.b_2(document, 0))
            }
        }

        // The write above is not awaited, so the dialog closes after 500 ms whether or not storing
        // succeeded.
        delay(500)
        fragment.dismiss()
    }
}
