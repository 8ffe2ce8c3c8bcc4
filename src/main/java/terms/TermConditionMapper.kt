package terms

import app.renvovex.core.data.model.TicketBookingTermCondition
import booking.TermsUseCase

/**
 * Turns the loaded term conditions into their texts in the use case's language, falling back to
 * English; a term without either text is left out.
 */
class TermConditionMapper(
    private val useCase: TermsUseCase,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (Any?) -> List<CharSequence> {
    override suspend fun invoke(value: Any?): List<CharSequence> {
        @Suppress("UNCHECKED_CAST")
        val terms = value as List<TicketBookingTermCondition>
        val language = useCase.locale.language
        return terms.mapNotNull { it.text[language] ?: it.text["en"] }
    }
}
