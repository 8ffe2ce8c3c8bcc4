/*
 * Navigation directions to the location error screen that carry one error type; equality and hash
 * depend only on that type.
 */
package app.renvovex.feature.adventurev2.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.renvovex.R

import java.io.Serializable

class ShowErrorAction(val errorType: LocationAccessErrorFragment.ErrorType) : NavDirections {
    override val actionId: Int = R.id.adventureToLocationError

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowErrorAction) return false

        return errorType == other.errorType
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type is written under the key "errorType", as Parcelable if it implements that,
            // else as Serializable. An enum type, being Serializable, takes the second branch
            // unless it is also Parcelable, and a type with neither throws.
            when {
                Parcelable::class.java.isAssignableFrom(
                    LocationAccessErrorFragment.ErrorType::class.java,
                ) ->
                    result.putParcelable("errorType", errorType as Parcelable)
                Serializable::class.java.isAssignableFrom(LocationAccessErrorFragment.ErrorType::class.java) ->
                    result.putSerializable("errorType", errorType as Serializable)
                else ->
                    throw UnsupportedOperationException(
                        LocationAccessErrorFragment.ErrorType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
            }
            return result
        }

    /**
     * Uses the same single field as equals, so equal actions hash alike.
     */
    override fun hashCode(): Int = errorType.hashCode()

    override fun toString(): String = "ShowError(errorType=$errorType)"
}
