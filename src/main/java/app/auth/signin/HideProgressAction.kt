/*
 * Sets the given progress button's progress color to -1 when invoked.
 */
package app.auth.signin

import com.github.razir.progressbutton.ProgressParams

object HideProgressAction : (ProgressParams) -> Unit {

    override fun invoke(progress: ProgressParams) {
        progress.progressColor = -1
    }
}
