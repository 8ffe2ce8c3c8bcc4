package lists

/** The list without repeated elements, keeping the first of each in order. */
fun <T> List<T>.toUniqueList(): List<T> = distinct()
