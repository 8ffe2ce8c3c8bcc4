package app.data;

import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.UserChoiceBillingListener;
import billing.PurchaseReceiver;

import com.google.android.exoplayer2.video.VideoRendererEventListener;

import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.ParsableByteArray;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.animation.Animation;

import app.renvovex.core.data.repository.ProfileRepository;
import app.renvovex.core.data.repository.ProgressRepository;
import app.renvovex.core.data.repository.AuthRepository;
import app.renvovex.core.data.repository.SharedTrackSource;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.zzdq;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import mpeg.ScrReader;

import com.google.android.gms.common.internal.ApiExceptionUtil;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.measurement.internal.zzjg;

import androidx.room.RoomDatabase;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import extractor.PacketExtractor;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import recycle.EntryKey;
import recycle.LinkedEntry;

import support.HexUtils;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.Preconditions;
import callback.Listener;
import result.DeliverSuccess;
import result.Outcome;
import dispatch.DeliverError;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import androidx.core.util.Pools;
import kotlin.Pair;


import values.ValueHolder;
import helpers.NavigationHelper;
import options.OptionRepository;
import network.NetworkCacheHolder;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import parser.StartCodeReader;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import registry.TypeEntry;
import com.bumptech.glide.load.Key;
import digest.DigestHolder;
import app.booking.ui.DestinationOption;
import app.booking.ui.MainUiState;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.Continuation;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import app.flow2.AdventureStartException;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.play_billing.zzb;
import image.decode.BitmapPoolReleaser;

/**
 * Each instance stores one of many unrelated shapes. The constructor sets kind, and each method
 * casts primary and secondary to the types its kind stores. Calling a method on a holder of
 * another kind fails with ClassCastException.
 */
public final class DataHolder implements Downsampler.DecodeCallbacks, PacketExtractor, zzjg {
    public Object primary;
    public int kind;
    public Object secondary;

    @Override
    public final boolean equals(Object o) {
        switch (this.kind) {
            case 11: {
                if (!(o instanceof Pair)) return false;
                Object primary = this.primary;
                Object secondary = this.secondary;
                return primary == null && secondary == null;
            }
            // Kinds other than 11 compare by identity.
            default: {
                return super.equals(o);
            }
        }
    }

    public DataHolder() {
        this.kind = 11;
    }

    /**
     * Allocates the containers each kind's methods expect. Listed kinds other than 19 and 25 fill
     * both fields, and unlisted kinds get two HashMaps. 19 leaves both null; 25 sets only primary.
     */
    public DataHolder(int kind) {
        this.kind = kind;
        final int kind2 = this.kind;
        switch (kind2) {
            case 20: {
                this.primary = "";
                this.secondary = new ArrayList();
                break;
            }
            case 18: {
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                break;
            }
            case 16: {
                // computeDigest reads the cache from primary and the pool from secondary.
                this.primary = new LruCache(1000L);
                this.secondary = FactoryPools.threadSafe(10, () -> {
                    try {
                        return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                    } catch (final NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    }
                });
                break;
            }
            case 15: {
                // Sentinel head of the circular list used by put, removeLast, evictOldest and
                // toString. Secondary maps each key to its entry.
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                break;
            }
            default: {
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
            }
            case 24: {
                // Reused by serialize; the DataOutputStream writes into this buffer, which starts
                // at 512 bytes.
                this.primary = new ByteArrayOutputStream(512);
                this.secondary = new DataOutputStream((ByteArrayOutputStream)this.primary);
                break;
            }
            case 25: {
                this.primary = Boolean.FALSE;
                break;
            }
            case 19: {
                break;
            }
        }
    }

    public DataHolder(final int kind, final Object primary, final Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 3 holds either an Animation in primary or an Animator in secondary, never both.
     */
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

    public DataHolder(final TimestampAdjuster primary) {
        this.kind = 23;
        this.primary = primary;
        this.secondary = new ParsableByteArray();
    }

    /**
     * The int is ignored; the holder is always kind 23.
     */
    public DataHolder(final TimestampAdjuster hiltComponentEntryPoint, final int kind) {
        this(hiltComponentEntryPoint);
        this.kind = 23;
    }

    public DataHolder(final RoomDatabase supportDatabase, final int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 4: {
                Intrinsics.checkNotNullParameter(supportDatabase, "database");
                this.primary = supportDatabase;
                // Members are compared by reference, not by equals.
                final Set secondary = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                Intrinsics.checkNotNullExpressionValue(secondary, "newSetFromMap(IdentityHashMap())");
                this.secondary = secondary;
                break;
            }
            default: {
                this.primary = supportDatabase;
                this.secondary = new DatabaseCallbacks(this, supportDatabase, 3);
            }
        }
    }

    /**
     * Note the swap: logEvent reads the interceptor from primary and the service from secondary.
     */
    public DataHolder(final AppMeasurementDynamiteService service, final zzdq handler) {
        this.kind = 29;
        this.secondary = service;
        this.primary = handler;
    }

    public DataHolder(final AppMeasurementDynamiteService sessionStore) {
        this.kind = 28;
        this.secondary = sessionStore;
    }

    public DataHolder(final Context context) {
        this.kind = 27;
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        final Resources primary = context.getResources();
        this.primary = primary;
        // getStringResource looks names up in this package. An unknown id makes
        // getResourcePackageName throw.
        this.secondary = primary.getResourcePackageName(2132017304);
    }

    public DataHolder(final ValueHolder valueHolder) {
        this.kind = 25;
        this.primary = Boolean.FALSE;
        final ValueHolder defaults = ValueHolder.defaults;
        // Overwrites the FALSE set just above.
        this.primary = valueHolder.value;
        this.secondary = valueHolder.extra;
    }

    public DataHolder(final Context context, final PurchasesUpdatedListener billingConfig, final UserChoiceBillingListener lookupContinuationE) {
        this.kind = 12;
        this.primary = context;
        this.secondary = new PurchaseReceiver(this, billingConfig, lookupContinuationE);
    }

    public DataHolder(final NavigationHelper navigationHelper, final OptionRepository optionRepository) {
        this.kind = 9;
        this.primary = navigationHelper;
        this.secondary = optionRepository;
    }

    public DataHolder(final Resources primary, final NetworkCacheHolder secondary) {
        this.kind = 10;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Fails before any field is set.
     */
    public DataHolder(final Locale locale, final ProgressRepository progressRepository) {
        this.kind = 7;
        Intrinsics.checkNotNullParameter(progressRepository, "marketplaceRepository");
        this.primary = locale;
        this.secondary = progressRepository;
    }

    public DataHolder(final Locale locale, final ProfileRepository profileRepository) {
        this.kind = 8;
        Intrinsics.checkNotNullParameter(profileRepository, "ticketBookingBenefitRepository");
        this.primary = locale;
        this.secondary = profileRepository;
    }

    public DataHolder(final SharedTrackSource sharedTrackSource, final AuthRepository authRepository) {
        this.kind = 6;
        Intrinsics.checkNotNullParameter(sharedTrackSource, "configRepository");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        this.primary = sharedTrackSource;
        this.secondary = authRepository;
    }

    public DataHolder(final Handler handler, final VideoRendererEventListener secondary) {
        this.kind = 22;
        this.primary = handler;
        this.secondary = secondary;
    }

    /**
     * Secondary stays null.
     */
    public DataHolder(final Object primary, final int kind) {
        this.kind = kind;
        this.primary = primary;
    }

    /**
     * Casting to the unchecked T lets a checked exception leave a method that doesn't declare it.
     * The cast is erased, so the original throwable is thrown unchanged. This never returns; the
     * return type only lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Kind 15. Walks from the entry after the head, which put fills last and removeLast moves
     * furthest from. Returns the newest value of the first entry that still has one. Returns null
     * once every entry is empty.
     */
    public final Object evictOldest() {
        Object o;
        int n;
        // The head is the sentinel of a circular list, so the walk ends when it comes back to it.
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

    /**
     * Kind 16. The cache lock is not held while hashing, so two threads may compute the same key.
     * Both store the same string, and the value is stored again on every call, hit or miss.
     */
    public final String computeDigest(final Key cacheKey) {
        String s;
        synchronized ((LruCache)this.primary) {
            s = (String)((LruCache)this.primary).get(cacheKey);
        }
        if (s == null) {
            final Object acquire = ((Pools.Pool)this.secondary).acquire();
            Preconditions.checkNotNull(acquire, "Argument must not be null");
            final DigestHolder digestHolder = (DigestHolder)acquire;
            try {
                cacheKey.updateDiskCacheKey(digestHolder.digest);
                final byte[] digest = digestHolder.digest.digest();
                synchronized (HexUtils.buffer) {
                    // Each byte becomes two characters, high nibble first. For example, 0xA7 takes
                    // HEX_DIGITS[10] then HEX_DIGITS[7].
                    for (int i = 0, n = 0; n < digest.length; ++n, i += 2) {
                        final int n2 = digest[n] & 0xFF;
                        HexUtils.buffer[i] = HexUtils.HEX_DIGITS[n2 >>> 4];
                        HexUtils.buffer[i + 1] = HexUtils.HEX_DIGITS[n2 & 0xF];
                    }
                    // The whole shared buffer is copied, so its length must be exactly twice the
                    // digest length. The lock keeps other threads from overwriting it meanwhile.
                    s = new String(HexUtils.buffer);
                }
            }
            finally {
                ((Pools.Pool)this.secondary).release(digestHolder);
            }
        }
        synchronized ((LruCache)this.primary) {
            ((LruCache)this.primary).put(cacheKey, s);
            return s;
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, so this returns null rather than throwing.
     */
    public final String getStringResource(final String s) {
        final int identifier = ((Resources)this.primary).getIdentifier(s, "string", (String)this.secondary);
        if (identifier == 0) {
            return null;
        }
        return ((Resources)this.primary).getString(identifier);
    }

    /**
     * Kind 18. Primary records each name once, in first-seen order. The returned list is the live
     * one, so adding to it changes what findTypes sees.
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
     * Searches names in registration order. An entry matches when its supertype accepts clazz and
     * its subtype fits clazz2. Repeated subtypes are kept once.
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
        // Kind 11 hashes both fields with XOR, a null counting as 0. Other kinds use the identity
        // hash.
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
                return hashCode2 ^ hashCode;
            }
            default: {
                return super.hashCode();
            }
        }
    }

    /**
     * Kind 24. Layout is scheme bytes, 0, value bytes (null written as nothing), 0, two 8-byte
     * big-endian longs, then messageData. writeBytes keeps only the low 8 bits of each char. For
     * example, scheme "ab", no value and 3 data bytes give 23 bytes.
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
            // An in-memory stream doesn't throw IOException; the wrap only satisfies the checked
            // signature.
            throw new RuntimeException(ex);
        }
    }

    @Override
    public final void onSeekFinished() {
        final ParsableByteArray packetBuffer = (ParsableByteArray)this.secondary;
        final byte[] empty = Util.EMPTY_BYTE_ARRAY;
        // Drops the larger array from ensureCapacity by pointing at the shared empty one.
        packetBuffer.reset(empty, empty.length);
    }

    // Scans the pack headers ahead of the input position for the clock reference closest to the target time.
    @Override
    public final BinarySearchSeeker.TimestampSearchResult searchForTimestamp(final ExtractorInput packetInput, final long n) throws IOException {
        final long position = packetInput.getPosition();
        // Scans at most 20000 bytes, fewer near the end. For example, length 50000 at position
        // 45000 gives 5000.
        final int n2 = (int)Math.min(20000L, packetInput.getLength() - position);
        ((ParsableByteArray)this.secondary).reset(n2);
        // Bytes land at offset 0, so every buffer position below is an offset from position.
        packetInput.peekFully(((ParsableByteArray)this.secondary).getData(), 0, n2);
        final ParsableByteArray packetBuffer = (ParsableByteArray)this.secondary;
        int position2 = -1;
        int position3 = -1;
        long timeUs = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            // Only a start code of 442 is followed by a clock reference here. Anything else slides
            // one byte to resynchronise.
            if (StartCodeReader.readStartCode(packetBuffer.getPosition(), packetBuffer.getData()) != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            final long scr = ScrReader.readScr(packetBuffer);
            // An unreadable clock returns the no-time marker; the pack is still skipped below.
            if (scr != -9223372036854775807L) {
                final long timeUs2 = ((TimestampAdjuster)this.primary).adjustTsTimestamp(scr);
                // If the first clock is already past the target, the result is type -1 with that
                // time and the scan start. Otherwise it is type 0 at the offset kept for the
                // previous pack.
                if (timeUs2 > n) {
                    if (timeUs == -9223372036854775807L) {
                        return BinarySearchSeeker.TimestampSearchResult.overestimatedResult(timeUs2, position);
                    }
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + position3);
                }
                // A clock within 100000 of the target ends the scan at this pack. For example,
                // target 5000000 and clock 4950000 gives 5050000 > 5000000.
                if (100000L + timeUs2 > n) {
                    return BinarySearchSeeker.TimestampSearchResult.targetFoundResult(position + packetBuffer.getPosition());
                }
                // Keeps the offset just after the latest clock that is still before the target.
                position3 = packetBuffer.getPosition();
                timeUs = timeUs2;
            }
            // Each bail-out below restores this limit when the pack runs past the scanned bytes.
            final int limit = packetBuffer.limit();
            skipPack: {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setPosition(limit);
                }
                else {
                    packetBuffer.skipBytes(9);
                    // The low three bits give how many more bytes to skip, 0 to 7.
                    final int n4 = packetBuffer.readUnsignedByte() & 0x7;
                    if (packetBuffer.bytesLeft() < n4) {
                        packetBuffer.setPosition(limit);
                    }
                    else {
                        packetBuffer.skipBytes(n4);
                        if (packetBuffer.bytesLeft() >= 4) {
                            // A block starting with 443 has a two-byte length and is skipped
                            // whole. If it is truncated, the scan stops at this pack.
                            if (StartCodeReader.readStartCode(packetBuffer.getPosition(), packetBuffer.getData()) == 443) {
                                packetBuffer.skipBytes(4);
                                final int unsignedShort = packetBuffer.readUnsignedShort();
                                if (packetBuffer.bytesLeft() < unsignedShort) {
                                    packetBuffer.setPosition(limit);
                                    break skipPack;
                                }
                                packetBuffer.skipBytes(unsignedShort);
                            }
                            while (packetBuffer.bytesLeft() >= 4) {
                                final int startCode2 = StartCodeReader.readStartCode(packetBuffer.getPosition(), packetBuffer.getData());
                                // Stops at the next 442, at 441, or at four bytes that don't begin
                                // 00 00 01 (start code >>> 8 == 1).
                                if (startCode2 == 442 || startCode2 == 441 || startCode2 >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.skipBytes(4);
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setPosition(limit);
                                    break;
                                }
                                final int packetLength = packetBuffer.readUnsignedShort();
                                packetBuffer.setPosition(Math.min(packetBuffer.limit(), packetBuffer.getPosition() + packetLength));
                            }
                        }
                        else {
                            packetBuffer.setPosition(limit);
                        }
                    }
                }
            }
            position2 = packetBuffer.getPosition();
        }
        // Data ran out. Any clock kept before the target gives type -2 at the last scanned offset;
        // otherwise more input is needed.
        if (timeUs != -9223372036854775807L) {
            return BinarySearchSeeker.TimestampSearchResult.underestimatedResult(timeUs, position + position2);
        }
        return BinarySearchSeeker.TimestampSearchResult.NO_TIMESTAMP_IN_RANGE_RESULT;
    }

    @Override
    public final void onDecodeComplete(final BitmapPool bitmapPool, final Bitmap bitmap) {
        try {
            final IOException exception = ((ExceptionPassthroughInputStream)this.secondary).getException();
            if (exception == null) {
                return;
            }
            // The bitmap goes back to the pool before the failure is rethrown, so it isn't lost.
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
        bufferHolder.fixMarkLimit();
    }

    /**
     * Sets data on the stored Intent, so it stays set for later calls.
     */
    public final void openUri(final Activity activity, final Uri data) {
        ((Intent)this.primary).setData(data);
        ContextCompat.startActivity(activity, (Intent)this.primary, (Bundle)this.secondary);
    }

    /**
     * A new key's entry is spliced in directly after the head, so evictOldest visits it first. For
     * a known key, the map keeps its first key instance, and offer() is called on the passed one.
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
        // Values stack per key: removeLast and evictOldest take the newest added.
        linkedEntry.values.add(e);
    }

    /**
     * An unknown key still gets an entry registered. With no values it returns null, and
     * evictOldest later unlinks it.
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
        // Unlinking a fresh entry needs its next and prev to point at itself already.
        final LinkedEntry next = linkedEntry.next;
        next.prev = linkedEntry.prev;
        linkedEntry.prev.next = next;
        // Reinserts the entry just before the head, making it the last one evictOldest reaches.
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
     * Kind 12. The registered flag, checked under the receiver's lock, makes repeated calls
     * register only once.
     */
    public final void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context)this.primary).getApplicationContext().getPackageName();
        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        final PurchaseReceiver receiver = (PurchaseReceiver)this.secondary;
        final Context context = (Context)this.primary;
        synchronized (receiver) {
            if (!receiver.registered) {
                // From API 33 the flags 2 is Context.RECEIVER_EXPORTED, so broadcasts from the
                // store app can reach the receiver.
                if (Build.VERSION.SDK_INT >= 33) {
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
     * Kind 6. A null intent or a missing account becomes a failure; an account present counts as
     * success whatever status came with it.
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
        Intrinsics.checkNotNullExpressionValue(signedInAccountFromIntent, "getSignedInAccountFromIntent(...)");
        // A failed task throws here. getResult rethrows an AdventureStartException as is and wraps
        // any other cause.
        final String idToken = ((GoogleSignInAccount)signedInAccountFromIntent.getResult(AdventureStartException.class)).getIdToken();
        if (idToken == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        Object signInWithToken = ((AuthRepository)this.secondary).signInWithToken(idToken, continuation);
        // The suspension marker is passed through untouched; any finished result collapses to
        // Unit.
        if (signInWithToken != CoroutineSingletons.COROUTINE_SUSPENDED) {
            signInWithToken = Unit.INSTANCE;
        }
        return signInWithToken;
    }

    /**
     * Kind 9. Text equal to the stored value returns the negated ticketMaxCount. Otherwise only
     * digits are kept, so "1,250 tickets" gives 1250.
     */
    public final int parseNumber(final MainUiState mainUiState) {
        try {
            final DestinationOption selectedOption = NavigationHelper.findSelectedOption(mainUiState);
            final CharSequence text = mainUiState.totalTicketInputState.text;
            String s;
            if ((s = ((OptionRepository)this.secondary).fetchValue(selectedOption)) == null) {
                s = "";
            }
            int n;
            if (s.contentEquals(text)) {
                n = -selectedOption.ticketMaxCount;
            }
            else {
                final String string = text.toString();
                final StringBuilder sb = new StringBuilder();
                for (int length = string.length(), i = 0; i < length; ++i) {
                    final char char1 = string.charAt(i);
                    if (Character.isDigit(char1)) {
                        sb.append(char1);
                    }
                }
                final String string2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                // No digits, or a value above Integer.MAX_VALUE, throws NumberFormatException.
                // Non-ASCII digits pass both isDigit and parseInt.
                n = Integer.parseInt(string2);
            }
            return n;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Kind 29. Only RemoteException is caught; with no service host it is dropped without a log.
     */
    public final void interceptEvent(final String s, final String s2, final Bundle bundle, final long n) {
        try {
            ((zzdq)this.primary).zza(s, s2, bundle, n);
        }
        catch (final RemoteException ex) {
            // The service's logger sits in its package-private host field, out of reach here: the
            // failure goes to logcat instead.
            android.util.Log.e("FA", "Event interceptor threw exception", ex);
        }
    }

    public final void postTo(final DecoderCounters callback) {
        // takes the callback's lock once so its pending updates are visible before posting
        synchronized (callback) {}
        final Handler handler = (Handler)this.primary;
        // With no handler the callback is never notified.
        if (handler != null) {
            handler.post(() -> ((VideoRendererEventListener)this.secondary).onVideoDisabled(callback));
        }
    }

    public final void unregisterReceiver() {
        final PurchaseReceiver receiver = (PurchaseReceiver)this.secondary;
        final Context context = (Context)this.primary;
        synchronized (receiver) {
            // Context.unregisterReceiver throws for an unregistered receiver, so a repeat call
            // only logs.
            if (receiver.registered) {
                context.unregisterReceiver((PurchaseReceiver)receiver.holder.secondary);
                receiver.registered = false;
            }
            else {
                zze.zzl("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            // Lists entries from the one evictOldest reaches last back to the first, as
            // "{key:count}, ". For example: "GroupedLinkedMap( {k:2}, {j:0} )".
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
                    // Removes the trailing ", " once at least one entry was written.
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

    /**
     * Code 0 posts success with the payload; any other code posts an error carrying the code. Both
     * run on the handler's thread.
     */
    public final void handleResult(final Outcome outcome) {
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
