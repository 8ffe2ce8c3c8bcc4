package app.init

/** Holds one component entry, read through ComponentEntryReference. */
interface ComponentHolder {
    val entry: Any?
}
