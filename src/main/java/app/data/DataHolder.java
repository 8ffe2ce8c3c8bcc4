/*
 * Acts as a tagged, multi-purpose holder in which `kind` selects the role and the two untyped
 * slots `primary` and `secondary` are cast to whatever that role needs. One role makes it a value
 * pair (kind 11) with value-based `equals`, `hashCode` and `toString`. Another makes it a grouped
 * linked map (kind 15 in `toString`): a circular list headed by `primary` plus a key-to-entry
 * `Map` in `secondary`, driven by `put`, `removeLast` and `evictOldest`. The other methods each
 * assume their own slot types, such as a byte buffer and data stream, a Glide decode stream, an
 * Android `Context` with a receiver, or a Google sign-in `AuthRepository`. Calling a method on a
 * holder built for another role fails with a `ClassCastException`.
 */
package app.data;

import billing.PurchaseReceiver;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.animation.Animation;

import app.renvovex.core.data.repository.ProfileRepository;
import app.renvovex.core.data.repository.ProgressRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.SharedTrackSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import recycle.EntryKey;
import recycle.LinkedEntry;

import com.bumptech.glide.util.ExceptionPassthroughInputStream;

import callback.Listener;
import result.DeliverSuccess;
import result.Outcome;
import dispatch.DeliverError;

import kotlin.Pair;

import values.ValueHolder;
import helpers.NavigationHelper;
import options.OptionRepository;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import registry.TypeEntry;
import kotlin.coroutines.Continuation;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import app.flow2.AdventureStartException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import image.decode.BitmapPoolReleaser;

public final class DataHolder implements Downsampler.DecodeCallbacks {
    /**
     * First slot; its type depends on `kind` and on which method reads it, e.g. the list head for
     * the map role or the `Context` for receiver registration.
     */
    public Object primary;
    /**
     * Role tag read by `equals`, `hashCode` and `toString`; only 11 (pair) and 15 (map text)
     * change their behaviour, and other values fall back to `Object`.
     */
    public int kind;
    public Object secondary;

    @Override
    public final boolean equals(Object o) {
        // Only the pair role compares by value, against a Kotlin `Pair`'s first and second with
        // null-aware equality; every other kind compares by identity.
        switch (this.kind) {
            case 11: {
                if (!(o instanceof Pair)) return false;
                final Pair pair = (Pair)o;
                Object primary = this.primary;
                Object secondary = this.secondary;
                return (primary == null ? pair.getFirst() == null : primary.equals(pair.getFirst()))
                        && (secondary == null ? pair.getSecond() == null : secondary.equals(pair.getSecond()));
            }
            default: {
                return super.equals(o);
            }
        }
    }

    /**
     * The no-argument form is the empty pair: kind 11 with both slots null, so it equals
     * `Pair(null, null)`.
     */
    public DataHolder() {
        this.kind = 11;
    }

    public DataHolder(final int kind, final Object primary, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public DataHolder(final Animation animation) {
        this.kind = 3;
        this.primary = animation;
        this.secondary = null;
    }

    public DataHolder(final Animator secondary) {
        this.kind = 3;
        this.primary = null;
        this.secondary = secondary;
    }

    public DataHolder(final ValueHolder valueHolder) {
        this.kind = 25;
        this.primary = Boolean.FALSE;
        final ValueHolder defaults = ValueHolder.defaults;
        this.primary = valueHolder.value;
        this.secondary = valueHolder.extra;
    }

    public DataHolder(final NavigationHelper navigationHelper, final OptionRepository optionRepository) {
        this.kind = 9;
        this.primary = navigationHelper;
        this.secondary = optionRepository;
    }

    public DataHolder(final Locale locale, final ProgressRepository progressRepository) {
        this.kind = 7;
        CommonUtils.checkParameterNotNull(progressRepository, "marketplaceRepository");
        this.primary = locale;
        this.secondary = progressRepository;
    }

    public DataHolder(final Locale locale, final ProfileRepository profileRepository) {
        this.kind = 8;
        CommonUtils.checkParameterNotNull(profileRepository, "ticketBookingBenefitRepository");
        this.primary = locale;
        this.secondary = profileRepository;
    }

    public DataHolder(final SharedTrackSource sharedTrackSource, final AuthRepository authRepository) {
        this.kind = 6;
        CommonUtils.checkParameterNotNull(sharedTrackSource, "configRepository");
        CommonUtils.checkParameterNotNull(authRepository, "authRepository");
        this.primary = sharedTrackSource;
        this.secondary = authRepository;
    }

    /**
     * Leaves `secondary` null, so methods that cast it will throw if this form is used for their
     * role.
     */
    public DataHolder(final Object primary, final int kind) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * Throws any `Throwable` without declaring it: the unchecked cast to `T` is erased, so checked
     * exceptions pass through callers that don't declare them.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Scans the circular list from `head.next` toward the head and pops the last value of the
     * first entry that still holds one; returns null once every entry is empty.
     */
    public final Object evictOldest() {
        Object o;
        int n;
        for (LinkedEntry linkedEntry = ((LinkedEntry)this.primary).next; !linkedEntry.equals(this.primary); linkedEntry = linkedEntry.next) {
            o = null;
            final ArrayList values = linkedEntry.values;
            if (values != null) {
                n = values.size();
            }
            else {
                n = 0;
            }
            if (n > 0) {
                o = values.remove(n - 1);
            }
            if (o != null) {
                return o;
            }
            // the entry has no values left, so unlink and forget it
            linkedEntry.next.prev = linkedEntry.prev;
            linkedEntry.prev.next = linkedEntry.next;
            ((Map)this.secondary).remove(linkedEntry.key);
            ((EntryKey)linkedEntry.key).offer();
        }
        return null;
    }

    public final String getStringResource(final String s) {
        final int identifier = ((Resources)this.primary).getIdentifier(s, "string", (String)this.secondary);
        // `getIdentifier` returns 0 when no string of that name exists in the package held in
        // `secondary`, so a missing name yields null rather than an exception.
        if (identifier == 0) {
            return null;
        }
        return ((Resources)this.primary).getString(identifier);
    }

    /**
     * Records the bucket name once, keeping first-use order in `primary`, and lazily creates its
     * entry list in `secondary`; callers append to the returned list directly.
     */
    public final synchronized List getList(final String s) {
        if (!((List)this.primary).contains(s)) {
            ((List)this.primary).add(s);
        }
        List<TypeEntry> list;
        if ((list = (List<TypeEntry>)((Map)this.secondary).get(s)) == null) {
            list = new ArrayList<TypeEntry>();
            ((Map)this.secondary).put(s, list);
        }
        return list;
    }

    /**
     * Gathers distinct subtypes whose registered supertype accepts `clazz` and which are
     * themselves assignable to `clazz2`, in bucket order. For example, with an entry (supertype
     * `Object`, subtype `String`), `findTypes(Integer.class, CharSequence.class)` returns
     * `[String]`.
     */
    public final synchronized ArrayList findTypes(final Class<?> clazz, final Class<?> clazz2) {
        final ArrayList list = new ArrayList();
        for (final String s : (List<String>)this.primary) {
            final List<TypeEntry> list2 = (List<TypeEntry>)((Map)this.secondary).get(s);
            if (list2 == null) {
                continue;
            }
            for (final TypeEntry typeEntry : list2) {
                if (typeEntry.supertype.isAssignableFrom(clazz) && clazz2.isAssignableFrom(typeEntry.subtype)) {
                    if (!list.contains(typeEntry.subtype)) {
                        list.add(typeEntry.subtype);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            case 11: {
                int hashCode;
                if (this.primary != null) {
                    hashCode = this.primary.hashCode();
                }
                else {
                    hashCode = 0;
                }
                int hashCode2;
                if (this.secondary != null) {
                    hashCode2 = this.secondary.hashCode();
                }
                else {
                    hashCode2 = 0;
                }
                // XOR of the two hashes, with null counting as 0, matches the pair `equals`:
                // `(null, null)` hashes to 0.
                return hashCode2 ^ hashCode;
            }
            default: {
                return super.hashCode();
            }
        }
    }

    /**
     * Reuses the one buffer in `primary`, which the stream in `secondary` writes into, so it is
     * reset first to drop the previous message. The layout is scheme, a 0 byte, value (empty when
     * null), a 0 byte, duration and id as 8-byte big-endian longs, then the raw message data. With
     * scheme "a", a null value and empty data, that is 'a', 0, 0 followed by 16 long bytes, for 19
     * bytes in all.
     */
    public final byte[] serialize(final EventMessage eventMessage) {
        ((ByteArrayOutputStream)this.primary).reset();
        try {
            ((DataOutputStream)this.secondary).writeBytes(eventMessage.schemeIdUri);
            ((DataOutputStream)this.secondary).writeByte(0);
            final String value = eventMessage.value;
            String valueOrEmpty;
            if (value == null) {
                valueOrEmpty = "";
            }
            else {
                valueOrEmpty = value;
            }
            ((DataOutputStream)this.secondary).writeBytes(valueOrEmpty);
            ((DataOutputStream)this.secondary).writeByte(0);
            ((DataOutputStream)this.secondary).writeLong(eventMessage.durationMs);
            ((DataOutputStream)this.secondary).writeLong(eventMessage.id);
            ((DataOutputStream)this.secondary).write(eventMessage.messageData);
            ((DataOutputStream)this.secondary).flush();
            return ((ByteArrayOutputStream)this.primary).toByteArray();
        }
        catch (final IOException ex) {
            // The stream only writes to memory, so an `IOException` here is wrapped unchecked
            // instead of being declared.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final void onDecodeComplete(final BitmapPool bitmapPool, final Bitmap bitmap) {
        try {
            // The wrapping stream records a read failure instead of throwing it mid-decode; when
            // one was recorded, the decoded bitmap is handed back to the pool before the failure
            // is raised.
            final IOException exception = ((ExceptionPassthroughInputStream)this.secondary).getException();
            if (exception == null) {
                return;
            }
            if (bitmap != null) {
                bitmapPool.put(bitmap);
            }
            throw exception;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void onObtainBounds() {
        final RecyclableBufferedInputStream bufferHolder = (RecyclableBufferedInputStream)this.primary;
        // Invoked after the bounds-only pass so the buffered stream's mark limit is settled before
        // the full decode reads it again.
        bufferHolder.fixMarkLimit();
    }

    /**
     * Appends a value under its key. A new key gets an entry spliced in directly after the head
     * and is recorded in the map; for a known key the passed key object is not stored, so it goes
     * to `offer()`.
     */
    public final void put(final EntryKey entryKey, final Object e) {
        LinkedEntry linkedEntry;
        if ((linkedEntry = ((Map<EntryKey, LinkedEntry>)this.secondary).get(entryKey)) == null) {
            linkedEntry = new LinkedEntry(entryKey);
            linkedEntry.prev = linkedEntry;
            linkedEntry.next = linkedEntry;
            final LinkedEntry head = (LinkedEntry)this.primary;
            linkedEntry.next = head.next;
            linkedEntry.prev = head;
            head.next = linkedEntry;
            linkedEntry.next.prev = linkedEntry;
            ((Map)this.secondary).put(entryKey, linkedEntry);
        }
        else {
            entryKey.offer();
        }
        if (linkedEntry.values == null) {
            linkedEntry.values = new ArrayList();
        }
        linkedEntry.values.add(e);
    }

    /**
     * Moves the key's entry to just before the head (the tail of the circular list) and pops its
     * most recently added value, returning null if none. An unseen key still gets a mapped entry,
     * so it is linked in as an empty entry.
     */
    public final Object removeLast(final EntryKey entryKey) {
        LinkedEntry linkedEntry;
        if ((linkedEntry = ((Map<EntryKey, LinkedEntry>)this.secondary).get(entryKey)) == null) {
            linkedEntry = new LinkedEntry(entryKey);
            ((Map)this.secondary).put(entryKey, linkedEntry);
        }
        else {
            entryKey.offer();
        }
        final LinkedEntry next = linkedEntry.next;
        next.prev = linkedEntry.prev;
        linkedEntry.prev.next = next;
        // Relinking before the head puts this entry last in `evictOldest`'s scan, which starts at
        // `head.next`.
        linkedEntry.next = (LinkedEntry)this.primary;
        linkedEntry.prev = linkedEntry.next.prev;
        linkedEntry.prev.next = linkedEntry;
        linkedEntry.next.prev = linkedEntry;
        int size = 0;
        final ArrayList values = linkedEntry.values;
        if (values != null) {
            size = values.size();
        }
        Object remove = null;
        if (size > 0) {
            remove = linkedEntry.values.remove(size - 1);
        }
        return remove;
    }

    /**
     * Registers for two billing actions at most once: the `registered` flag is read and set while
     * holding the receiver's lock, so repeated or concurrent calls register only a single time.
     */
    public final void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context)this.primary).getApplicationContext().getPackageName();
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        final PurchaseReceiver receiver = (PurchaseReceiver)this.secondary;
        final Context context = (Context)this.primary;
        synchronized (receiver) {
            if (!receiver.registered) {
                // From API 33 the overload that takes a flags argument is used; earlier versions
                // have only the two-argument form.
                if (Build.VERSION.SDK_INT >= 33) {
                    // The object actually registered is the one in the receiver's own holder, not
                    // `secondary` itself.
                    context.registerReceiver((PurchaseReceiver)receiver.holder.secondary, intentFilter, null, null, 2);
                }
                else {
                    ((Context)receiver.holder.primary).getApplicationContext().getPackageName();
                    context.registerReceiver((PurchaseReceiver)receiver.holder.secondary, intentFilter);
                }
                receiver.registered = true;
            }
        }
    }

    /**
     * Rebuilds a sign-in result from the intent extras: a null intent, or a missing account with
     * no status extra, counts as an internal error. A failed result becomes a failed `Task`, and
     * `getResult` rethrows the exception when it is an `AdventureStartException`.
     */
    public final Object handleSignInResult(final Intent intent, final Continuation continuation) throws AdventureStartException {
        final Status internalError = Status.RESULT_INTERNAL_ERROR;
        GoogleSignInResult signInResult;
        if (intent == null) {
            signInResult = new GoogleSignInResult(null, internalError);
        }
        else {
            final Status status = (Status)intent.getParcelableExtra("googleSignInStatus");
            final GoogleSignInAccount account = (GoogleSignInAccount)intent.getParcelableExtra("googleSignInAccount");
            if (account == null) {
                signInResult = new GoogleSignInResult(null, status != null ? status : internalError);
            }
            else {
                signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
            }
        }
        final Status resultStatus = signInResult.getStatus();
        final GoogleSignInAccount signedInAccount;
        Task<GoogleSignInAccount> signedInAccountFromIntent;
        if (resultStatus.isSuccess() && (signedInAccount = signInResult.getSignInAccount()) != null) {
            signedInAccountFromIntent = Tasks.forResult(signedInAccount);
        }
        else {
            signedInAccountFromIntent = Tasks.forException(ApiExceptionUtil.fromStatus(resultStatus));
        }
        CommonUtils.checkNotNullWithMessage(signedInAccountFromIntent, "getSignedInAccountFromIntent(...)");
        final String idToken = ((GoogleSignInAccount)signedInAccountFromIntent.getResult(AdventureStartException.class)).getIdToken();
        // A successful sign-in may still lack an ID token, which token sign-in needs, so that case
        // is rejected.
        if (idToken == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Object signInWithToken = ((AuthRepository)this.secondary).signInWithToken(idToken, continuation);
        // Keeps the coroutine contract: returns `COROUTINE_SUSPENDED` when the repository call
        // suspends, otherwise `Unit`.
        if (signInWithToken != CoroutineSingletons.COROUTINE_SUSPENDED) {
            signInWithToken = Unit.INSTANCE;
        }
        return signInWithToken;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Walks backward from `head.prev` and prints each key with its value count; the
            // trailing ", " is trimmed when at least one entry was printed. Example:
            // `GroupedLinkedMap( {k:2} )`, or `GroupedLinkedMap(  )` when empty.
            case 15: {
                final StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry linkedEntry = ((LinkedEntry)this.primary).prev;
                boolean b = false;
                while (!linkedEntry.equals(this.primary)) {
                    sb.append('{');
                    sb.append(linkedEntry.key);
                    sb.append(':');
                    final ArrayList values = linkedEntry.values;
                    int size;
                    if (values != null) {
                        size = values.size();
                    }
                    else {
                        size = 0;
                    }
                    sb.append(size);
                    sb.append("}, ");
                    linkedEntry = linkedEntry.prev;
                    b = true;
                }
                if (b) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            }
            case 11: {
                final StringBuilder sb2 = new StringBuilder("Pair{");
                sb2.append(this.primary);
                sb2.append(" ");
                sb2.append(this.secondary);
                sb2.append("}");
                return sb2.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    public final void handleResult(final Outcome outcome) {
        // Only code 0 counts as success, carrying the payload; any other code is delivered as an
        // error with that code. Both are posted to the `Handler`, so the listener runs on that
        // handler's thread.
        switch (outcome.code) {
            default: {
                ((Handler)this.secondary).post(new DeliverError(this, (Listener)this.primary, outcome.code, 4));
                break;
            }
            case 0: {
                ((Handler)this.secondary).post(new DeliverSuccess(this, (Listener)this.primary, outcome.payload, 0));
                break;
            }
        }
    }
}
