package deleteaccount

/** The delete-account dialog: Idle until the deletion starts, then Busy. */
sealed interface DeleteAccountState {
    object Idle : DeleteAccountState

    object Busy : DeleteAccountState
}

/** How the deletion ended: Finished closes the dialog, Failed shows the error dialog. */
sealed interface DeleteAccountNavigation {
    object Finished : DeleteAccountNavigation

    data class Failed(val error: Throwable) : DeleteAccountNavigation
}
