package app.home.event

import app.common.asResultFlow
import app.coroutines.collectFlow
import app.renvovex.feature.homev2.main.MainViewModel

class MainViewModelLoader2(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        viewModel.userStore.run {
            // A missing token is sent as an empty string. Each collected result triggers an empty
            // setState.
            collectFlow(
                userRepository.load(authRepository.currentToken().orEmpty()).asResultFlow(false)
            ) {
                viewModel.setState {}
            }
        }
    }
}
