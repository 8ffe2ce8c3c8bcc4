package app.benefits

import app.data.DataHolder
import app.flow2.ErrorState2
import app.renvovex.core.data.model.TicketBookingBenefit
import imagepairmodel.ImageItem
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * Turns the loaded ticket booking benefits into cards in the holder's language: the question as
 * title, the answer as subtitle and both icons. States other than a loaded list pass unchanged.
 */
class PreferencesLambda(
    private val holder: DataHolder,
    completion: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? {
        if (state !is ErrorState2) return state
        val language = (holder.primary as Locale).language.let { if (it == "in") "id" else it }
        @Suppress("UNCHECKED_CAST")
        val benefits = state.data as List<TicketBookingBenefit>
        return ErrorState2(benefits.map { benefit ->
            ImageItem(
                benefit.question.textIn(language),
                benefit.answer.textIn(language),
                benefit.questionIconUrl,
                benefit.answerIconUrl,
            )
        })
    }

    // The text for the language, else the English one, else the first one.
    private fun Map<String, String>.textIn(language: String): String =
        this[language] ?: this["en"] ?: values.firstOrNull().orEmpty()
}
