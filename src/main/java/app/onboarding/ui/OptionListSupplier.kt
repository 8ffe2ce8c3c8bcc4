/*
 * Returns whether the list is non-empty for modes 0 and 1, and the list itself otherwise.
 */
package app.onboarding.ui

class OptionListSupplier(
    private val mode: Int,
    private val items: List<*>,
) : () -> Any? {

    override fun invoke(): Any? = if (mode != 0) {
        if (mode != 1) items
        else {
            items.isNotEmpty()
        }
    } else {
        items.isNotEmpty()
    }
}
