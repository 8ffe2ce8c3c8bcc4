package helpers

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.util.TypedValue
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan as D_2
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterType
import app.booking.ui.DestinationOption
import app.booking.ui.MainUiState
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import androidx.core.os.bundleOf
import app.fragments.MapFragment2
import org.xmlpull.v1.XmlPullParserException
import productfilter.ProductFilterOptionFragment
import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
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
     * Throws NameNotFoundException when no package has this name. The returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }


    companion object {
        @JvmField
        var instance: NavigationHelper? = null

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
         * Deletes a collapsed selection's surrounding range only when it touches at least one D_2
         * span, widened to cover every such span in full. Returns false, with nothing deleted, for
         * null input, a negative count, no selection, a non-empty selection, an invalid range, or
         * no span in range.
         */
        @JvmStatic
        fun deleteEmojiAtSelection(
            inputConnection: InputConnection?,
            editable: Editable?,
            deleteBeforeCursor: Int,
            deleteAfterCursor: Int,
            asciiCapable: Boolean
        ): Boolean {
            var end: Int
            var start: Int
            if (editable == null ||
                inputConnection == null ||
                deleteBeforeCursor < 0 ||
                deleteAfterCursor < 0
            ) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // Here the counts are code points. For example, with "a" followed by one surrogate
            // pair and the cursor at 3, a before-count of 1 reaches index 1, so both chars of the
            // pair are covered.
            if (asciiCapable) {
                // Step back over whole code points; an unpaired surrogate makes the range invalid.
                var before = Math.max(deleteBeforeCursor, 0)
                val length = editable.length
                start = -1
                if (selectionStart >= 0 && length >= selectionStart && before >= 0) {
                    var index = selectionStart
                    var waitingForHigh = false
                    while (true) {
                        if (before == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            if (!waitingForHigh) {
                                start = 0
                            }
                            break
                        }
                        val charAt = editable.get(index)
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(charAt)) {
                                break
                            }
                            before--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(charAt)) {
                            before--
                        } else if (Character.isHighSurrogate(charAt)) {
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }
                // Step forward the same way over the text after the cursor.
                var after = Math.max(deleteAfterCursor, 0)
                val length2 = editable.length
                end = -1
                if (selectionEnd >= 0 && length2 >= selectionEnd && after >= 0) {
                    var index = selectionEnd
                    var waitingForLow = false
                    while (true) {
                        if (after == 0) {
                            end = index
                            break
                        }
                        if (index >= length2) {
                            if (!waitingForLow) {
                                end = length2
                            }
                            break
                        }
                        val charAt = editable.get(index)
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(charAt)) {
                                break
                            }
                            after--
                            index++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(charAt)) {
                            after--
                            index++
                        } else if (Character.isLowSurrogate(charAt)) {
                            break
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                }
            } else {
                // Here the counts are chars, clamped to the text bounds.
                start = Math.max(selectionStart - deleteBeforeCursor, 0)
                end = Math.min(selectionEnd + deleteAfterCursor, editable.length)
            }
            // Either end at -1 means a broken surrogate pair was hit, and nothing is deleted.
            if (start != -1 && end != -1) {
                val spans = editable.getSpans(start, end, D_2::class.java)
                if (spans.isNullOrEmpty()) {
                    return false
                }
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range grows so that no span is left cut in half.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The batch edit makes the editor treat the deletion as one change.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }

        /**
         * True when other equals current, or equals the trimmed text inside one outer pair of
         * parentheses that wraps all of current. For example, "( a )" with "a" gives true.
         * "(a)(b)" gives false, because the first pair closes before the last char.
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
                val next = count + 1
                // Because count tracks i, this only checks the first char, which must be '('.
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
            // Unbalanced input such as "((a)" is rejected here, before substring assumes a closing
            // char.
            if (depth != 0) {
                return false
            }

            val substring = current.substring(1, current.length - 1)
            return substring.trim() == other
        }

        @JvmStatic
        fun findSelectedOption(uiState: MainUiState): DestinationOption {
            // Throws NoSuchElementException when no option name matches the input text.
            // contentEquals compares characters, so different CharSequence types still match.
            return uiState.destinationOptions.first {
                it.destinationName.contentEquals(uiState.destinationInputState.text)
            }
        }

        @JvmStatic
        fun findOptionByText(
            text: CharSequence,
            destinationOptions: List<DestinationOption>
        ): DestinationOption {
            // Throws NoSuchElementException when text matches no option.
            return destinationOptions.first {
                it.destinationName.contentEquals(text)
            }
        }

        @JvmStatic
        fun createDefaultUiState(): MainUiState {
            // The initial screen shows only the loading view, with error, content, terms and
            // button progress hidden.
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

        @JvmStatic
        fun buildSelectionKey(state: MainUiState): String {
            // Prefix and text are joined with no separator.
            return "${state.whatsAppInputLayoutState.prefix ?: ""}${state.whatsAppInputState.text}"
        }

        /**
         * A null args array binds nothing. Any type not listed here throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bindArgs(statement: SqlStatement, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            for (i in args.indices) {
                val obj = args[i]
                // Statement parameters are numbered from 1.
                val index = i + 1
                when (obj) {
                    // Float, Int, Short and Byte are widened to the two numeric binds, and Boolean
                    // is stored as 1 or 0.
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, obj)
                    is Float -> statement.bindDouble(index, obj.toDouble())
                    is Double -> statement.bindDouble(index, obj as Double)
                    is Long -> statement.bindLong(index, obj as Long)
                    is Int -> statement.bindLong(index, obj.toLong())
                    is Short -> statement.bindLong(index, obj.toLong())
                    is Byte -> statement.bindLong(index, obj.toLong())
                    is String -> statement.bindString(index, obj as String)
                    is Boolean -> statement.bindLong(index, if (obj) 1 else 0)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + obj + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
