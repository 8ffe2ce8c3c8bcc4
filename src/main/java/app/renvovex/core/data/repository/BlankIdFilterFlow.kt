package app.renvovex.core.data.repository

import kotlinx.coroutines.flow.FlowCollector

// Forwards only pairs whose ids are both set; a blank id may trigger a map token fetch instead.
class BlankIdFilterFlow(
    private val flow: FlowCollector<Pair<String?, String?>>,
    private val tokenRepository: MapTokenRepository
) : FlowCollector<Pair<String?, String?>> {

    // emit under the name the Java resume frame calls it by.
    suspend fun e(value: Pair<String?, String?>) = emit(value)

    override suspend fun emit(value: Pair<String?, String?>) {
        // The auth token is fetched on every emission, before the ids are checked, even when the
        // pair is then dropped.
        val token = this.tokenRepository.authRepository.runOnIoDispatcher()
        val first = value.first
        val second = value.second
        // Null, empty and whitespace-only ids all count as blank; e.g. ("a", " ") is not
        // forwarded.
        val hasBlankId = first == null || first.isBlank() || second == null || second.isBlank()
        if (hasBlankId && this.tokenRepository.needsRefresh) {
            MapTokenRepository.fetchMapToken(this.tokenRepository, token ?: "")
        }
        if (!hasBlankId) {
            this.flow.emit(value)
        }
    }
}
