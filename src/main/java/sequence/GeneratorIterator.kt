/*
 * Lazily walks a GeneratorSequence: getInitialValue gives the first value, getNextValue the next
 * from the previous one, and a null result ends iteration.
 */
package sequence

class GeneratorIterator<T : Any>(val sequence: GeneratorSequence<T>) : Iterator<T> {
    var nextValue: T? = null
    /**
     * -2 means not started, -1 means the value was consumed, 0 means finished, 1 means a value is
     * ready.
     */
    var state = -2

    fun computeNext() {
        nextValue = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override operator fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override operator fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = nextValue as T
        state = -1
        return result
    }
}
