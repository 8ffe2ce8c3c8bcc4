package sequence

/**
 * A sequence whose first value comes from getInitialValue and each next one from getNextValue of
 * the previous; it ends at the first null.
 */
class GeneratorSequence<T : Any>(
    val getInitialValue: () -> T?,
    val getNextValue: (T) -> T?,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}
