/*
 * Supplies a CreationExtras factory that ignores the extras and always builds a fresh
 * SavedStateHandlesVM, with the suppression allowing access to that internal class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.dispatch

import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Initializer that creates a new [SavedStateHandlesVM]
 */
internal object ViewModelInitializer : (CreationExtras) -> SavedStateHandlesVM {
    override fun invoke(context: CreationExtras): SavedStateHandlesVM = SavedStateHandlesVM()
}
