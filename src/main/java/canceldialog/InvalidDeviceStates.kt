package canceldialog

/** A delete-adventure dialog's state: waiting for the tap, deleting, done, or failed. */
open class DialogEventNoArg {
    companion object {
        @JvmField
        val IDLE = DialogEventNoArg()
        @JvmField
        val LOADING = DialogEventNoArg()
        @JvmField
        val SUCCESS = DialogEventNoArg()
    }
}

class OnErrorInvalidDevice(val error: Throwable) : DialogEventNoArg()

/** What a delete-adventure dialog is told once: deleted, or the error to show. */
sealed class InvalidDeviceEvent

object AdventureDeletedEvent : InvalidDeviceEvent()

class ShowErrorDialogEvent(val error: Throwable) : InvalidDeviceEvent()
