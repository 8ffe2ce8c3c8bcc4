/*
 * Returns the fragment's arguments Bundle for kinds 0, 1 and 4, or the fragment itself for any
 * other kind. requireArguments throws when the fragment's arguments are null.
 */
package app.fragment.args

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsLambda(
    private val kind: Int,
    private val fragment: Fragment
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> requireArguments()
            1 -> requireArguments()
            2, 3 -> fragment
            4 -> requireArguments()
            else -> fragment
        }
    }

    fun requireArguments(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
