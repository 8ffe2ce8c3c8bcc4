package app.adventure.dialog

/** Sent once the expired adventure has been deleted; the dialog then closes. */
object AdventureDeleted : DialogState()
