package uistate

import app.flow2.AdventureStartException

/**
 * State of a one-off task a screen waits for (launchWithState): idle, running, done with data, or
 * failed with an error.
 */
interface UiState<out T>

object Idle : UiState<Nothing>

object Loading : UiState<Nothing>

data class Success<out T>(val data: T) : UiState<T>

data class Failure(val error: Throwable) : UiState<Nothing>

/**
 * The backend refused to create an adventure because the destination needs an active premium plan
 * (HTTP 402); the review screen then opens the purchase screen.
 */
class PremiumRequiredException(message: String? = null, cause: Throwable? = null) :
    AdventureStartException(message, cause)
