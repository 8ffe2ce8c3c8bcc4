/*
 * Collects helpers for a booking screen and its dialogs. The companion builds fragments whose
 * settings travel in an argument Bundle. It also builds the starting MainUiState, finds the
 * DestinationOption whose name matches typed text, and joins the WhatsApp prefix and text into one
 * key. It also tests whether one string is another wrapped in one pair of parentheses. Companion
 * members use @JvmStatic or @JvmField, so Java callers reach them on the class itself.
 */
package helpers

import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Spannable
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterType
import app.booking.ui.DestinationOption
import app.booking.ui.MainUiState
import androidx.core.os.bundleOf
import app.fragments.MapFragment2
import productfilter.ProductFilterOptionFragment
import app.ui.state.AutoCompleteUiState
import app.ui.state.ButtonUiState
import app.ui.state.CheckBoxUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState

class NavigationHelper() {

    constructor(values: IntArray, animator: ValueAnimator) : this()

    fun onStopped() {
    }

    fun onVisibilityChanged(visible: Boolean) {}

    fun isActive(): Boolean {
        return false
    }

    fun onAttachedChanged(attached: Boolean) {}

    fun applySpans(spannable: Spannable): Boolean {
        return false
    }

    /**
     * Throws NameNotFoundException when no package with that name is installed; the returned array
     * is nullable.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }


    companion object {
        /**
         * Seen from Java as a plain static field; it starts null and nothing in this class assigns
         * it.
         */
        @JvmField
        var instance: NavigationHelper? = null

        /**
         * adventureId defaults to an empty string, so that key always holds a non-null value.
         */
        @JvmStatic
        fun newVelveLor(destinationId: String, adventureId: String = ""): MapFragment2 {
            return MapFragment2().apply {
                arguments = androidx.core.os.bundleOf(
                    "destinationId" to destinationId,
                    "adventureId" to adventureId,
                    "scaleBarGravity" to 80,
                    "showLoadingDialog" to true
                )
            }
        }

        /**
         * bundleOf throws IllegalArgumentException for a value type a Bundle cannot hold, so the
         * options list must be of an accepted kind, such as a Serializable list.
         */
        @JvmStatic
        fun newProductFilterDialog(
            type: ProductFilterType,
            title: String?,
            list: List<Any?>?,
        ): ProductFilterOptionFragment {
            return ProductFilterOptionFragment().apply {
                arguments = bundleOf(
                    "type" to type,
                    "title" to title,
                    "options" to list,
                    "isSingleSelection" to true,
                    "isSelectionRequired" to false,
                )
            }
        }

        /**
         * Matches when current equals other, or when one outer pair of parentheses wraps text that
         * equals other once trimmed. The loop rejects any ')' that closes the outer pair before
         * the last character, so "(a)(b)" fails at index 2. Only one level is stripped: "( a )"
         * matches "a" but "((a))" does not.
         */
        @JvmStatic
        fun isParenthesized(
            current: String,
            other: String?
        ): Boolean {
            if (current == other) {
                return true
            }

            if (current.isEmpty()) {
                return false
            }

            var i = 0
            var count = 0
            var depth = 0
            while (i < current.length) {
                val charAt = current[i]
                // count moves in step with i, so it holds the current index.
                val next = count + 1
                if (count == 0 && charAt != '(') {
                    return false
                }
                if (charAt == '(') {
                    depth++
                } else if (charAt == ')') {
                    depth--
                    if (depth == 0 && count != current.length - 1) {
                        return false
                    }
                }
                i++
                count = next
            }
            // Unbalanced input such as "((a)" ends with depth 1.
            if (depth != 0) {
                return false
            }

            // Here the string starts with '(' and ends with its matching ')', so it has at least
            // two characters.
            val substring = current.substring(1, current.length - 1)
            return substring.trim() == other
        }

        /**
         * first throws NoSuchElementException when no name matches and returns the earliest match
         * when names repeat; contentEquals compares characters, so any CharSequence can match.
         */
        @JvmStatic
        fun findSelectedOption(uiState: MainUiState): DestinationOption {
            return uiState.destinationOptions.first {
                it.destinationName.contentEquals(uiState.destinationInputState.text)
            }
        }

        @JvmStatic
        fun findOptionByText(
            text: CharSequence,
            destinationOptions: List<DestinationOption>
        ): DestinationOption {
            return destinationOptions.first {
                it.destinationName.contentEquals(text)
            }
        }

        /**
         * Only the loading indicator gets true; every input starts empty and the back button is
         * enabled.
         */
        @JvmStatic
        fun createDefaultUiState(): MainUiState {
            return MainUiState(
                /* loadingIndicatorState = */ ViewUiState(true),
                /* errorViewState = */ ViewUiState(false),
                /* contentViewState = */ ViewUiState(false),
                /* destinationInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* destinationInputState = */ AutoCompleteUiState(),
                /* dateInputLayoutUiState = */ InputLayoutUiState(false, false, null, null, null),
                /* dateInputUiState = */ InputUiState("", false),
                /* totalTicketInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* totalTicketInputState = */ AutoCompleteUiState(),
                /* whatsAppInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* whatsAppInputState = */ InputUiState("", false),
                /* tncViewState = */ ViewUiState(false),
                /* tncCheckBoxState = */ CheckBoxUiState(false, false, false),
                /* bookButtonState = */ ButtonUiState(false, false, "", null as Int?),
                /* progressBarState = */ ViewUiState(false),
                /* isBackButtonEnabled = */ true,
                /* userName = */ "",
                /* destinationOptions = */ emptyList(),
                /* termsAndConditions = */ emptyList(),
                null,
            )
        }

        /**
         * A null prefix adds nothing: prefix "+1" with text "555" gives "+1555".
         */
        @JvmStatic
        fun buildSelectionKey(state: MainUiState): String {
            return "${state.whatsAppInputLayoutState.prefix ?: ""}${state.whatsAppInputState.text}"
        }
    }
}
