/*
 * Reads one value from a SavedStateHandle, with the kind number deciding both the type requested
 * and what happens when the key is absent: some kinds throw through requireNotNull, others fall
 * back to false, 0, an empty list or an empty string.
 */
package velvelor.downloadresource

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle

/**
 * Reads the value saved under [key] in [handle]; [kind] picks the expected type and fallback.
 */
class SavedStateValueProvider(
    val handle: SavedStateHandle,
    val key: String,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0, 1, 2, 3, 4, 7, 8 -> getParcelable()
            5 -> requireNotNull(handle.get<Any>(key)) { "Required value was null." }
            6, 11 -> getList()
            9 -> handle.get<Boolean>(key) ?: false
            10 -> handle.get<Int>(key) ?: 0
            else -> handle.get<String>(key) ?: ""
        }

    fun getList(): List<*> =
        when (kind) {
            // Kind 6 reads the value as an AbstractList and copies it with toList; kind 11 reads a
            // List directly.
            6 -> (handle.get<Any>(key) as java.util.AbstractList<*>?)?.toList()
            else -> handle.get<List<*>>(key)
        } ?: emptyList<Any?>()

    fun getParcelable(): Parcelable =
        requireNotNull(handle.get<Parcelable>(key)) { "Required value was null." }
}
