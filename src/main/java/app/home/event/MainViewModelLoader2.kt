package app.home.event

import app.renvovex.core.data.repository.asResultFlow
import app.renvovex.feature.homev2.main.MainViewModel

class MainViewModelLoader2(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.userStore.run {
            // A missing user id is sent as an empty string. Each loaded user replaces the state;
            // a failed load leaves the last one.
            userRepository.load(authRepository.currentUserId().orEmpty()).asResultFlow().collect { result ->
                result.onSuccess { user -> viewModel.setState { user } }
            }
        }
    }
}
