/*
 * Top-level helpers with no shared state, grouped loosely: hash mixing, a lifecycle-bound
 * coroutine runner, product filter option arrays, mapping Firestore documents and checkpoints into
 * models, turning error-name strings into Status codes, integer division with a rounding mode,
 * ASCII case helpers, view and RecyclerView helpers, Play Billing queries, and dialog
 * construction. Each billing function builds its own client, waits for the connection, sends one
 * query through a callback bridged into a coroutine, then ends the connection. The remaining
 * functions are pure transforms of their arguments, apart from the view mutators and the logging
 * helpers.
 */
package app.renvovex.util

import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import androidx.appcompat.app.AppCompatDialog as BaseDialog
import app.billing.BillingResultListener as BillingClientStateListenerImpl
import app.billing.CannotGetProductDetailsListException as ProductDetailsException
import app.billing.PurchaseFlowStarter
import app.billing.PurchaseResultListener
import app.billing.CannotGetPurchaseHistoryException as PurchasesException
import com.android.billingclient.api.BillingClient as PlayBillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails as BillingProduct
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import app.map.model.CheckpointDetail as CheckpointInfo
import com.google.android.gms.common.api.Status
import com.google.firebase.firestore.DocumentSnapshot as IdentifiedItem
import time.toLocalDateTime
import io.github.zenroria.lottie_dialog.DialogColors
import java.math.RoundingMode
import java.time.Duration
import java.util.Collections
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import io.github.zenroria.lottie_dialog.DialogTheme
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzb

/**
 * Mixes the bits of an int by multiplying by the first constant, rotating left 15 bits and
 * multiplying by the second. Both multiplications wrap on overflow as Int arithmetic, and an input
 * of 0 always yields 0.
 */
fun scrambleHash(hashInt: Int): Int {
    val firstMultiplier = 0xCC9E2D51L.toInt()
    val secondMultiplier = 0x1B873593
    var k = hashInt
    k *= firstMultiplier
    k = Integer.rotateLeft(k, 15)
    k *= secondMultiplier
    return k
}

/**
 * Runs block every time the lifecycle reaches state and cancels it each time the lifecycle falls
 * back below state. The call only returns once the lifecycle is destroyed or the caller is
 * cancelled.
 */
suspend fun Lifecycle.repeatOnLifecycle(
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
) {
    // INITIALIZED has no up-event that could start the block, so it is rejected with
    // IllegalArgumentException.
    require(state !== Lifecycle.State.INITIALIZED) {
        "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
    }
    if (currentState === Lifecycle.State.DESTROYED) {
        return
    }
    coroutineScope {
        // Starts [block] when the lifecycle reaches [state] and cancels it when it drops below again
        withContext(Dispatchers.Main.immediate) {
            // Checked again after switching to the main dispatcher, because the state can change
            // during the switch.
            if (currentState === Lifecycle.State.DESTROYED) return@withContext
            var launchedJob: Job? = null
            var observer: LifecycleEventObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startEvent = Lifecycle.Event.upTo(state)
                    val stopEvent = Lifecycle.Event.downFrom(state)
                    // upTo(state) is the event that enters state and downFrom(state) is the event
                    // that leaves it. For STARTED these are ON_START and ON_STOP, so the block
                    // runs between them.
                    val lifecycleObserver = LifecycleEventObserver { _, event ->
                        if (event == startEvent) {
                            // Launched in the outer coroutineScope so the block is a child of this
                            // call and is cancelled along with it.
                            launchedJob = this@coroutineScope.launch { block() }
                        } else if (event == stopEvent) {
                            launchedJob?.cancel()
                            launchedJob = null
                        }
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // ON_DESTROY is the only event that resumes the suspension, which then
                            // lets the finally block clean up.
                            continuation.resume(Unit)
                        }
                    }
                    observer = lifecycleObserver
                    // When added, a Lifecycle observer is sent the events that bring it up to the
                    // current state. If the lifecycle is already at or above state, the start
                    // event fires at once.
                    addObserver(lifecycleObserver)
                }
            } finally {
                // Runs on destroy and also on caller cancellation, so no block keeps running and
                // the observer is not leaked.
                launchedJob?.cancel()
                observer?.let { removeObserver(it) }
            }
        }
    }
}

/**
 * Returns a new array in which every option whose id matches gets isSelected set through copy. All
 * other options are the same instances, and the receiver is left unchanged.
 */
fun Array<ProductFilterOption>.withOptionSelected(
    id: String,
    isSelected: Boolean
): Array<ProductFilterOption> {

    return map { option ->

        if (option.id == id) {

            option.copy(
                isSelected = isSelected
            )
        } else {
            option
        }
    }.toTypedArray()
}

/**
 * null hashes as 0, which scrambleHash maps back to 0.
 */
fun Any?.hashOf(): Int = scrambleHash( this?.hashCode() ?: 0 )

/**
 * Looks up a theme attribute by its name string and returns the resolved data word, or -1 when
 * there is no theme or no attribute with that name exists in this package.
 */
fun Context.resolveThemeAttr(
    attrName: String
): Int {
    // Get the Theme from the Context
    val theme = theme ?: return -1
    // Create a new TypedValue
    val typedValue = TypedValue()
    // Look up the ID of the attribute by its name
    val resId = resources.getIdentifier(
        attrName,
        "attr",
        packageName
    )
    // Return the resolved value or -1 if the attribute does not exist
    return if (resId == 0) -1 else {
        // The third argument (true) follows references, so an attribute pointing at another
        // resource yields the final value.
        theme.resolveAttribute(resId, typedValue, true)
        typedValue.data
    }
}

/**
 * Missing documents and failed conversions give null. Otherwise the Firestore document id is
 * copied into the model and every space is removed from imageRef, e.g. "a b.png" becomes "ab.png".
 */
fun IdentifiedItem.toAdventure(): Adventure? = this
    .takeIf { it.exists() }
    ?.toObject(Adventure::class.java)
    ?.let { adventure ->
        adventure.copy(
            id = id,
            imageRef = adventure.imageRef.replace(" ", "")
        )
    }

/**
 * Keeps only existing documents, in their original order, and drops any that toAdventure turns
 * into null.
 */
fun List<IdentifiedItem>.toAdventures(): ArrayList<Adventure> =
    filterTo(ArrayList()) { it.exists() }.mapNotNullTo(ArrayList()) { it.toAdventure() }

/**
 * Builds the detail record for this checkpoint from its position and from the time elapsed since
 * three reference checkpoints in allCheckpoints. Each Duration runs from the reference to this
 * checkpoint, so it is negative when the reference was created later.
 */
fun Checkpoint.toCheckpointInfo(
    index: Int,
    allCheckpoints: List<Checkpoint>
): CheckpointInfo {
    // The first checkpoint marked isStart, looked up only when this checkpoint is not itself the
    // start.
    val startCheckpointStartTime = if (!isStart) allCheckpoints.find { it.isStart } else null
    // The entry before this one in list order. If this is the first entry the index is -1, and if
    // its id is absent the index is -2; in both cases getOrNull gives null.
    val previousIndex = allCheckpoints.indexOfFirst { it.id == id } - 1
    val previous = allCheckpoints.getOrNull(previousIndex)
    // Takes the most recently created peak, and keeps it only when this checkpoint is not a peak
    // and was created at or after that peak.
    val peak = allCheckpoints.sortedByDescending { it.createdTimestamp }.find { it.isPeak }
        ?.takeIf { !isPeak && createdTimestamp.toLocalDateTime() >= it.createdTimestamp.toLocalDateTime() }
    // End checkpoints get index -1 instead of their position.
    return CheckpointInfo(
        id,
        if (isEnd) -1 else index,
        when {
            // One of three fixed ids, chosen as start first, then end, then any other checkpoint.
            isStart -> 2131230909
            isEnd -> 2131230907
            else -> 2131230906
        },
        startCheckpointStartTime?.let {
            Duration.between(
                /* startInclusive = */ it.createdTimestamp.toLocalDateTime(),
                /* endExclusive = */ createdTimestamp.toLocalDateTime()
            )
        },
        previous?.let {
            Duration.between(
                /* startInclusive = */ it.createdTimestamp.toLocalDateTime(),
                /* endExclusive = */ createdTimestamp.toLocalDateTime()
            )
        },
        peak?.let {
            Duration.between(
                /* startInclusive = */ it.createdTimestamp.toLocalDateTime(),
                /* endExclusive = */ createdTimestamp.toLocalDateTime()
            )
        },
        createdTimestamp.toLocalDateTime(),
        placeId.contains("checkpoint") && !isStart && !isEnd
    )
}

/**
 * Splits at the first colon only, so "INVALID_EMAIL : bad : x" gives the code "INVALID_EMAIL" and
 * the extra "bad : x". Each part is trimmed of characters at or below a space, and a null or empty
 * message gives the default code with no message.
 */
fun statusFromErrorMessage(message: String?): Status {
    if (!message.isNullOrEmpty()) {
        // Same trimming as java.lang.String.trim()
        val parts = message.split(":", limit = 2).map { part -> part.trim { it <= ' ' } }
        return if (parts.size > 1) {
            statusFromExtendedErrorCode(parts[0], parts[1])
        } else {
            statusFromExtendedErrorCode(parts[0], null)
        }
    }
    return Status(17499, null)
}

/**
 * Maps a known error name to its status code, and several names share a code. Any unknown name
 * keeps the default 17499.
 */
fun statusFromExtendedErrorCode(errorCode: String, extra: String?): Status {
      var statusCode = 17499
      when (errorCode) {
           "TIMEOUT", "<<Network Error>>" -> statusCode = 17020
           "WEB_STORAGE_UNSUPPORTED" -> statusCode = 17065
           "INVALID_APP_CREDENTIAL" -> statusCode = 17028
           "USER_CANCELLED" -> statusCode = 18001
           "INVALID_TENANT_ID" -> statusCode = 17079
           "MISSING_PHONE_NUMBER" -> statusCode = 17041
           "MISSING_PASSWORD" -> statusCode = 17035
           "WEB_CONTEXT_ALREADY_PRESENTED" -> statusCode = 17057
           "MISSING_RECAPTCHA_TOKEN" -> statusCode = 17201
           "SECOND_FACTOR_EXISTS" -> statusCode = 17087
           "INVALID_MESSAGE_PAYLOAD" -> statusCode = 17031
           "INVALID_CUSTOM_TOKEN" -> statusCode = 17000
           "INVALID_RECAPTCHA_TOKEN" -> statusCode = 17202
           "MISSING_RECAPTCHA_VERSION" -> statusCode = 17205
           "CAPTCHA_CHECK_FAILED" -> statusCode = 17056
           "UNSUPPORTED_TENANT_OPERATION" -> statusCode = 17073
           "EMAIL_CHANGE_NEEDS_VERIFICATION" -> statusCode = 17090
           "REJECTED_CREDENTIAL" -> statusCode = 17075
           "TOKEN_EXPIRED" -> statusCode = 17021
           "SECOND_FACTOR_LIMIT_EXCEEDED" -> statusCode = 17088
           "EMAIL_NOT_FOUND", "USER_NOT_FOUND" -> statusCode = 17011
           "INVALID_RECAPTCHA_ACTION" -> statusCode = 17203
           "INVALID_VERIFICATION_PROOF" -> statusCode = 17049
           "ADMIN_ONLY_OPERATION" -> statusCode = 17085
           "UNVERIFIED_EMAIL" -> statusCode = 17086
           "NO_SUCH_PROVIDER" -> statusCode = 17016
           "INVALID_PROVIDER_ID" -> statusCode = 17071
           "EXPIRED_OOB_CODE" -> statusCode = 17029
           "INVALID_OOB_CODE" -> statusCode = 17030
           "REQUIRES_SECOND_FACTOR_AUTH" -> statusCode = 17078
           "WEB_NETWORK_REQUEST_FAILED" -> statusCode = 17061
           "DYNAMIC_LINK_NOT_ACTIVATED" -> statusCode = 17068
           "QUOTA_EXCEEDED" -> statusCode = 17052
           "MISSING_MFA_PENDING_CREDENTIAL" -> statusCode = 17081
           "OPERATION_NOT_ALLOWED", "PASSWORD_LOGIN_DISABLED" -> statusCode = 17006
           "INVALID_IDENTIFIER", "INVALID_EMAIL" -> statusCode = 17008
           "MISSING_EMAIL" -> statusCode = 17034
           "INVALID_RECIPIENT_EMAIL" -> statusCode = 17033
           "MISSING_CLIENT_IDENTIFIER" -> statusCode = 17093
           "WEAK_PASSWORD" -> statusCode = 17026
           "INVALID_PENDING_TOKEN", "INVALID_IDP_RESPONSE" -> statusCode = 17004
           "RESET_PASSWORD_EXCEED_LIMIT", "TOO_MANY_ATTEMPTS_TRY_LATER" -> statusCode = 17010
           "INVALID_CERT_HASH" -> statusCode = 17064
           "FEDERATED_USER_ID_ALREADY_LINKED" -> statusCode = 17025
           "CREDENTIAL_MISMATCH" -> statusCode = 17002
           "USER_DISABLED" -> statusCode = 17005
           "EMAIL_EXISTS" -> statusCode = 17007
           "UNSUPPORTED_FIRST_FACTOR" -> statusCode = 17089
           "CREDENTIAL_TOO_OLD_LOGIN_AGAIN" -> statusCode = 17014
           "INVALID_PASSWORD" -> statusCode = 17009
           "SESSION_EXPIRED" -> statusCode = 17051
           "MISSING_CODE" -> statusCode = 17043
           "MISSING_CONTINUE_URI" -> statusCode = 17040
           "INVALID_SENDER" -> statusCode = 17032
           "MISSING_CLIENT_TYPE" -> statusCode = 17204
           "WEB_CONTEXT_CANCELED" -> statusCode = 17058
           "INVALID_SESSION_INFO" -> statusCode = 17046
           "MISSING_SESSION_INFO" -> statusCode = 17045
           "INVALID_CODE" -> statusCode = 17044
           "MISSING_MFA_ENROLLMENT_ID" -> statusCode = 17082
           "INVALID_ID_TOKEN" -> statusCode = 17017
           "INVALID_PHONE_NUMBER" -> statusCode = 17042
           "WEB_INTERNAL_ERROR" -> statusCode = 17062
           "INVALID_REQ_TYPE" -> statusCode = 17207
           "MISSING_OR_INVALID_NONCE" -> statusCode = 17094
           "UNSUPPORTED_PASSTHROUGH_OPERATION" -> statusCode = 17095
           "INVALID_DYNAMIC_LINK_DOMAIN" -> statusCode = 17074
           "INVALID_MFA_PENDING_CREDENTIAL" -> statusCode = 17083
           "MFA_ENROLLMENT_NOT_FOUND" -> statusCode = 17084
           "INTERNAL_SUCCESS_SIGN_OUT" -> statusCode = 17091
           "RECAPTCHA_NOT_ENABLED" -> statusCode = 17200
           "INVALID_RECAPTCHA_VERSION" -> statusCode = 17206
           "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED" -> statusCode = 18002
       }

      // For an unknown name, the name itself (and the extra, after a colon) becomes the message so
      // nothing is lost. For a known name, only the extra is kept, and it may be null.
      return if (statusCode == 17499) {
           if (extra != null) {
               Status(statusCode, "$errorCode:$extra")
          } else {
               Status(statusCode, errorCode)
          }
      } else {
           Status(statusCode, extra)
      }
 }

/**
 * Joins with a colon, e.g. "a".joinWith("b") gives "a:b". A null other is appended as "null",
 * matching the capacity computed from toString().
 */
fun String.joinWith(other: String?): String {
    return StringBuilder(length + 1 + other.toString().length)
        .append(this).append(":").append(other).toString()
}

/**
 * Same as joinWith with two tails, e.g. "a".joinAllWith("b", null) gives "a:b:null".
 */
fun String.joinAllWith(second: String?, third: String?): String {
    return StringBuilder(length + 2 + second.toString().length + third.toString().length)
        .append(this).append(":").append(second).append(":").append(third).toString()
}

/**
 * The annotation lets lint treat guarded calls as running on API 30 or higher.
 */
@get:ChecksSdkIntAtLeast(api = 30)
val isAndroidROrLater: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Puts the view back to its untransformed look: opaque, unscaled, unmoved and unrotated.
 */
fun View.resetViewTransforms() {
    alpha = 1f
    scaleY = 1f
    scaleX = 1f
    translationY = 0f
    translationX = 0f
    rotation = 0f
    rotationY = 0f
    rotationX = 0f
    // The pivot moves to the centre of the measured size, which is 0 until the view has been
    // measured.
    pivotY = measuredHeight / 2f
    pivotX = measuredWidth / 2f
    // Clears any interpolator set on the view's animator and its start delay, so later animate()
    // calls start from defaults.
    animate()
        .setInterpolator(null)
        .startDelay = 0
}

/** Returns true when the two arrays differ in their options or in the selection of any option. */
infix fun Array<ProductFilterOption>.differsInSelectionFrom(
    other: Array<ProductFilterOption>
): Boolean {
    // Arrays of different sizes always count as different.
    if (size != other.size) return true

    // Every old option needs a new option with the same id and the same selection. The reverse
    // pass below catches ids that appear only in other, e.g. [a, a] against [a, b]. Order is
    // ignored, so [a:on, b:off] and [b:off, a:on] do not differ.
    val sameSelectionForOldOptions = all { oldOption ->
        val newOption = other.find { it.id == oldOption.id }
        newOption != null && oldOption.isSelected == newOption.isSelected
    }

    if (!sameSelectionForOldOptions) return true

    return !other.all { newOption ->
        val oldOption = find { it.id == newOption.id }
        oldOption != null && newOption.isSelected == oldOption.isSelected
    }
}

/** The same check (true when the selections differ) under the name FilterCountCollector calls. */
fun Array<ProductFilterOption>.hasSameSelection(other: Array<ProductFilterOption>): Boolean = differsInSelectionFrom(other)

/** Returns the result of dividing this value by `q`, rounding using the specified `RoundingMode`.  */
fun Int.divideRounded(q: Int, mode: RoundingMode): Int {
    if (q == 0) {
        throw ArithmeticException("/ by zero")
    }
    // Kotlin Int division truncates toward zero, e.g. -7 / 2 gives -3 with rem -1.
    var div = this / q
    val rem = this - q * div // equal to this % q
    if (rem == 0) {
        return div
    }

    /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * this / q.
         *
         * signum is 1 if this and q are both nonnegative or both negative, and -1 otherwise.
         */
    val signum = 1 or ((this xor q) shr 31)
    // signum is the sign of the true quotient, e.g. -7 and 2 give -1. Any mode that rounds away
    // from the truncated value moves div one step in that direction.
    val increment = when (mode) {
        // UNNECESSARY does not throw here and returns the truncated quotient, just like DOWN.
        RoundingMode.UNNECESSARY -> false

        RoundingMode.DOWN -> false

        RoundingMode.UP -> true

        RoundingMode.CEILING -> signum > 0

        RoundingMode.FLOOR -> signum < 0

        RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
            val absRem = abs(rem)
            // Example for 7 / 2: div 3, rem 1, so 1 - (2 - 1) = 0, a tie. HALF_UP and HALF_EVEN (3
            // is odd) give 4, and HALF_DOWN gives 3.
            val cmpRemToHalfDivisor = absRem - (abs(q) - absRem)
            // subtracting two nonnegative ints can't overflow
            // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
            if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                // tie case toward even.
                (mode == RoundingMode.HALF_UP) or ((mode == RoundingMode.HALF_EVEN) and ((div and 1) != 0))
            } else {
                cmpRemToHalfDivisor > 0 // closer to the UP value
            }
        }
    }
    if (increment) {
        // Example for FLOOR with -7 / 2: signum is -1, so div moves from -3 to -4.
        div += signum
    }
    return div
}

fun Context.dpToPx(
    dp: Int
): Int{
    // The scaled float is truncated, e.g. 3 dp at density 1.5 gives 4.5 and then 4.
    return TypedValue.applyDimension(
        /* unit = */ TypedValue.COMPLEX_UNIT_DIP,
        /* value = */ dp.toFloat(),
        /* metrics = */ resources.displayMetrics
    ).toInt()
}



/**
 * Compares this to other treating ASCII letters A–Z and a–z as equal regardless of case. Every
 * other character must match exactly.
 */
infix fun CharSequence.equalsIgnoreAsciiCase(
    other: String
): Boolean {

    val length = length

    // An identity check is a shortcut that avoids the character loop.
    if (this === other) {
        return true
    }

    if (length != other.length) {
        return false
    }

    var index = 0

    while (index < length) {

        val thisChar = this[index]

        val otherChar = other[index]

        if (thisChar != otherChar) {

            // Computed as chars, so anything below 'a' wraps around to a large value
            val thisLower = ((thisChar.code or 0x20) - 'a'.code).toChar()

            val otherLower = ((otherChar.code or 0x20) - 'a'.code).toChar()

            // OR 0x20 folds an uppercase ASCII letter onto its lowercase form, and subtracting 'a'
            // maps letters to 0..25 (below 0x1a). For example 'A' and 'a' both give 0. '@' gives
            // -1, which wraps to 0xFFFF and fails, so differing characters match only when both
            // are the same letter.
            if (
                thisLower >= '\u001a'
                || thisLower != otherLower
            ) {
                return false
            }
        }

        index++
    }

    return true
}

/**
 * Searches each direct child, and that child's subtree through findViewById, in child order. It
 * returns the first match. The receiver itself is never matched, and a view that is not a
 * ViewGroup gives null.
 */
fun View.findDescendantById(
    @IdRes id: Int
): View? = when (val target: View? = this) {
    is ViewGroup -> (0 until target.childCount)
        .firstNotNullOfOrNull { target.getChildAt(it).findViewById<View>(id) }
    else -> null
}

/**
 * Retrieves the absolute adapter position of the given [view] within this RecyclerView.
 * If that position is before the specified [index], it returns the position; otherwise null.
 */

fun RecyclerView.getPositionIfBefore(view: View, index: Int): Int? {

    // -1 is RecyclerView.NO_POSITION, returned when the view has no bound adapter position.
    val pos = getChildAdapterPosition(view)

    return if (pos != -1 && pos < index) pos else null
}

/**
 * Reads the platform emoji consistency set through reflection, so this also runs on versions
 * without that class.
 */
fun getEmojiConsistencySet(): Set<*> {

    return try {

        // The result is returned only when every element is an IntArray. A null result, another
        // element type or any thrown error (missing class or method) gives an empty set instead.
        Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet").invoke(null)
            ?.let { result ->

                (result as Set<*>).takeIf { set -> set.all { it is IntArray } }
                    ?: Collections.emptySet<Any>()
            } ?: Collections.emptySet<Any>()
    } catch (_: Throwable) {
        Collections.emptySet<Any>()
    }
}

/**
 * Builds a path string starting with "$" from the first depth entries of the three parallel
 * arrays. States 1 and 2 add "[index]", states 3 to 5 add "." followed by the name, and any other
 * state adds nothing. For example, states [1, 3], indices [0, _] and names [_, "id"] give
 * "$[0].id".
 */
fun buildPath(
    depth: Int,
    states: IntArray,
    names: Array<String?>,
    indices: IntArray
): String {

    val sb = StringBuilder("$")

    for (i in 0 until depth) {

        // depth must not exceed the size of any of the arrays, or the lookups throw.
        when (states[i]) {

            1,
            2 -> {
                sb.append('[')
                sb.append(indices[i])
                sb.append(']')
            }

            3,
            4,
            5 -> {
                sb.append('.')
                // A null name still leaves the dot in place.
                names[i]?.let(sb::append)
            }
        }
    }

    return sb.toString()
}

/** A billing client for one-time products whose purchase updates go to listener. */
private fun PlayBillingClient(context: Context, listener: PurchasesUpdatedListener): PlayBillingClient =
    PlayBillingClient.newBuilder(context)
        .setListener(listener)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

/**
 * Connects a fresh billing client, queries details for the given product ids as one-time ("inapp")
 * products, ends the connection and returns the details list. A null list gives an empty one.
 */
suspend fun fetchInAppProductDetails(context: Context?, inAppSkuList: List<String>): List<*> {
    // Purchases are not made through this client, so their updates are ignored.
    val purchasesListener = PurchasesUpdatedListener { _, _ -> }
    // The check follows the listener creation but comes before any client is built, so a null
    // context opens no connection.
    if (context == null) {
        throw IllegalArgumentException("Please provide a valid Context.")
    }
    val inAppPurchasesBillingClient = PlayBillingClient(context, purchasesListener)

    // Suspends until the connection listener resumes the continuation it was given. The
    // BillingResult it carries is not inspected here.
    suspendCancellableCoroutine<BillingResult> { continuation ->
        inAppPurchasesBillingClient.startConnection(BillingClientStateListenerImpl(continuation))
    }

    val products = inAppSkuList.map { inAppSku ->
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId(inAppSku)
            .setProductType("inapp")
            .build()
    }
    val queryParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()

    // Bridges the callback-based query into a suspension so its result can be awaited in sequence.
    val detailsDeferred = CompletableDeferred<ProductDetailsResponse>()
    inAppPurchasesBillingClient.queryProductDetailsAsync(queryParams) { result, details ->
        detailsDeferred.complete(ProductDetailsResponse(result, details))
    }

    val detailsResponse = detailsDeferred.await()
    val billingResult = detailsResponse.billingResult
    // The connection is ended before the response code is checked, so a failed query still closes
    // the client. 0 is the library's OK code, and any other code is thrown as
    // ProductDetailsException.
    inAppPurchasesBillingClient.endConnection()
    if (billingResult.responseCode != 0) {
        throw ProductDetailsException(billingResult.responseCode)
    }
    return detailsResponse.productDetailsList ?: emptyList<Any>()
}

/** A product details query's billing result and details list (null when none came). */
private class ProductDetailsResponse(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/**
 * Same flow as fetchInAppProductDetails, but it queries the one-time purchases the user owns.
 */
suspend fun fetchInAppPurchases(context: Context?): List<*> {
    val purchasesListener = PurchasesUpdatedListener { _, _ -> }
    if (context == null) {
        throw IllegalArgumentException("Please provide a valid Context.")
    }
    val inAppPurchasesBillingClient = PlayBillingClient(context, purchasesListener)

    suspendCancellableCoroutine<BillingResult> { continuation ->
        inAppPurchasesBillingClient.startConnection(BillingClientStateListenerImpl(continuation))
    }

    /**
     * Any exception during the query becomes PurchasesException with code 0, which keeps it apart
     * from non-OK billing response codes.
     */
    val purchasesResult = runCatching {
        val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val deferred = CompletableDeferred<PurchasesResult>()
        inAppPurchasesBillingClient.queryPurchasesAsync(params) { result, purchases -> deferred.complete(PurchasesResult(result, purchases)) }
        deferred.await()
    }
    if (purchasesResult.exceptionOrNull() != null) {
        throw PurchasesException(0)
    }
    val purchases = purchasesResult.getOrThrow()
    /**
     * A non-OK response code is thrown after the connection has ended.
     */
    inAppPurchasesBillingClient.endConnection()
    if (purchases.billingResult.responseCode != 0) {
        throw PurchasesException(purchases.billingResult.responseCode)
    }
    return purchases.purchasesList ?: emptyList<Any>()
}

/** A purchases query's billing result and purchases list (null when none came). */
private class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)

/**
 * Inflates layoutRes with no parent and hosts it in an alert dialog (dialogType 1) or a bottom
 * sheet (dialogType 2). It returns the dialog together with the inflated view so callers can reach
 * its children.
 */
fun createDialog(
    context: Context,
    inflater: LayoutInflater,
    @LayoutRes layoutRes: Int,
    dialogType: Int,
    dialogTheme: DialogTheme
): Pair<BaseDialog, View> {
    val dialogView = inflater.inflate(layoutRes, null)

    /**
     * dialogType is shifted by one, so only 1 and 2 are accepted; any other value throws
     * NoWhenBranchMatchedException.
     */
    val dialog: BaseDialog = when (dialogType - 1) {

        0 -> {

            // The first three DialogTheme ordinals each choose a fixed style.
            val alertTheme = when (dialogTheme.ordinal) {
                0 -> 2132083314
                1 -> 2132083312
                2 -> 2132083313
                else -> throw NoWhenBranchMatchedException()
            }

            // The same dimension is used for all eight radii (x and y of each corner), giving
            // evenly rounded corners.
            val background = context.resources.getDimension(2131165394).let { corner ->
                ShapeDrawable(
                    RoundRectShape(
                        floatArrayOf(
                            corner, corner, corner, corner,
                            corner, corner, corner, corner
                        ), null, null
                    )
                )
            }.apply {
                // The fill colour is resolved from the inflated view's context, so it follows that
                // context's theme.
                paint.color = DialogColors.surface(dialogView.context)
            }

            DialogBuilder(context, alertTheme)
                .setView(dialogView)
                .create()
                .apply { window?.setBackgroundDrawable(background) }
        }

        1 -> {
            val preferenceDialogTheme = when (dialogTheme.ordinal) {
                0 -> 2132083311
                1 -> 2132083309
                2 -> 2132083310
                else -> throw NoWhenBranchMatchedException()
            }
            SheetDialog(context, preferenceDialogTheme).apply {
                setContentView(dialogView)
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }

    return dialog to dialogView
}

fun Char.isLowerAscii(): Boolean = this in 'a' .. 'z'

/**
 * Returns the same instance when there are no ASCII uppercase letters. Otherwise it copies once,
 * from the first such letter onward, e.g. "abC1" becomes "abc1". Non-ASCII letters are not
 * changed.
 */
fun String.toLowerAscii(): String {

    val length = length

    var i = 0

    while (i < length) {

        if (this[i] in 'A'..'Z') {

            val chars = this.toCharArray()

            var j = i

            while (j < length) {

                val c = chars[j]

                if (c in 'A'..'Z') {
                    // XOR 0x20 flips an ASCII letter's case bit, e.g. 'C' (0x43) becomes 'c'
                    // (0x63).
                    chars[j] = (c.code xor 0x20).toChar()
                }

                j++
            }

            return String(chars)
        }

        i++
    }

    return this
}

/**
 * The reverse of toLowerAscii. It returns this unchanged when there are no ASCII lowercase
 * letters, e.g. "Ab1" becomes "AB1".
 */
fun String.toUpperAscii(): String {

    val length = length

    var i = 0

    while (i < length) {

        if (this[i].isLowerAscii()) {

            val chars = this.toCharArray()

            var j = i

            while (j < length) {

                val c = chars[j]

                if (c.isLowerAscii()) {
                    chars[j] = (c.code xor 0x20).toChar()
                }

                j++
            }

            return String(chars)
        }

        i++
    }

    return this
}

/**
 * Builds a billing client for activity and starts its connection, with PurchaseFlowStarter as the
 * connection listener. The coroutine suspends until one of the listeners resumes the continuation.
 */
suspend fun showAndAwaitInAppMessage(
    activity: FragmentActivity,
    id: String,
    displayUriProvider: BillingProduct
) = suspendCancellableCoroutine { continuation ->

    // Shared with the listeners, which need the client once it exists
    val clientRef = Ref.ObjectRef<PlayBillingClient>()
    // The listener is created before the client exists, so it gets the shared reference, which is
    // filled in next.
    val purchasesListener = PurchaseResultListener(clientRef, continuation)
    val billingClient = PlayBillingClient(activity, purchasesListener)
    // Must be set before startConnection so that connection callbacks can read the client from
    // clientRef.
    clientRef.element = billingClient
    billingClient.startConnection(
        PurchaseFlowStarter(clientRef, continuation, displayUriProvider, id, activity)
    )
}

/**
 * Writes only when the "FIAM.Headless" tag is loggable at DEBUG, which Android's default tag level
 * (INFO) does not allow.
 */
fun logHeadlessDebug(message: String) {
    if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
        Log.d("FIAM.Headless", message)
    }
}

fun logHeadlessInfo(message: String) {
    if (Log.isLoggable("FIAM.Headless", Log.INFO)) {
        Log.i("FIAM.Headless", message)
    }
}

/**
 * Warnings are written with no loggability check.
 */
fun logHeadlessWarning(message: String) {
    Log.w("FIAM.Headless", message)
}

/**
 * Removes leading, trailing and repeated slashes, e.g. "/a//b/" becomes "a/b" and "///" becomes
 * "". Null or empty input gives "".
 */
fun normalizePath(path: String?): String {
    if (path.isNullOrEmpty()) {
        return ""
    }
    // Paths that need no change are returned as the same instance without being split.
    if (!path.startsWith("/") && !path.endsWith("/") && !path.contains("//")) {
        return path
    }
    val builder = StringBuilder()
    for (singlePath in path.split("/").toTypedArray()) {
        if (!TextUtils.isEmpty(singlePath)) {
            if (builder.isNotEmpty()) {
                builder.append("/")
                builder.append(singlePath)
            } else {
                // do not append / for the first path element.
                builder.append(singlePath)
            }
        }
    }
    return builder.toString()
}

fun scanParentsForInput(view: View, inputInfo: EditorInfo, connection: InputConnection?) {
    if (connection != null && inputInfo.hintText == null) {
        // Walks up the view tree without using any of the parents.
        var parent = view.parent
        while (parent is View) {
            parent = (parent as View).parent
        }
    }
}
