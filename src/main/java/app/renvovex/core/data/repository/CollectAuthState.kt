package app.renvovex.core.data.repository

import bb.L_2

suspend fun collectAuthState(authRepository: AuthRepository) {
    // handleAuthState receives authRepository together with each value passed to this lambda.
    L_2.l(authRepository.authState) { value ->
        handleAuthState(authRepository, value)
    }
}
