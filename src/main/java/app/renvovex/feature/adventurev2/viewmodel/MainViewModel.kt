/*
 * Exposes the map token as state. Each new attempts value starts a fresh fetch, and flatMapLatest
 * drops any fetch still running when retry bumps the counter.
 */
package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.repository.MapTokenRepository
import app.ui2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@HiltViewModel
class MainViewModel @Inject constructor(
    tokenRepository: MapTokenRepository
) : BaseViewModel() {

    /** Bumped to fetch the token again (retry after a failure). */
    private val attempts = MutableStateFlow(0)

    @OptIn(ExperimentalCoroutinesApi::class)
    val mapToken = BaseViewModel.stateIn(this, attempts.flatMapLatest { flow { emit(tokenRepository.fetchToken()) } })

    /** Fetches the map token again. */
    fun retry() {
        // Each retry must set a new value, because a StateFlow ignores an equal one. So 0 becomes
        // 1, then 2, and each change starts one fetch.
        attempts.value = attempts.value + 1
    }
}
