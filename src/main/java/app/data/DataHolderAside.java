// First-commit members of DataHolder left out of the build (excluded-sources.txt, README).
// Compiled code builds only kinds 6, 7 and 8 (view-model use cases) and 17 (Glide decode
// callbacks); the constructors and methods below serve kinds nothing constructs (9, 10, 12, 16,
// 22, 23, 27, 28, 29 and the int-only constructor), and they name classes that exist nowhere in
// the tree or in a served library (media.*, measurement.*, support.SizedCache, util.DigestPool,
// keys.CacheKey, extractor.PacketInput/PacketResult, launcher.ActivityLauncher, decoder.Callback,
// events.Notifier, collections.SortedCollections, ...). Constructors keep their first-commit name.
package app.data;

import billing.BillingConfig;
import billing.PurchaseReceiver;
import video.RendererEventListener;
import media.HiltComponentEntryPoint;
import media.PacketConstants;
import media.PacketBuffer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import mpeg.ScrReader;
import utils.CommonUtils;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Set;
import measurement.ServiceHost;
import measurement.ServiceLogger;
import measurement.SessionStore;
import database.SupportDatabase;
import extractor.PacketExtractor;
import measurement.PlaceDestinationContinuation;
import extractor.PacketInput;
import extractor.PacketResult;
import recycle.LinkedEntry;
import support.HexUtils;
import support.SizedCache;
import callback.Listener;
import util.DigestPool;
import util.ObjectPool;
import defaults.DefaultsHolder;
import validation.ContextChecks;
import helpers.NavigationHelper;
import options.OptionRepository;
import app.cache.NetworkCache;
import decoder.Callback;
import events.Notifier;
import parser.StartCodeReader;
import keys.CacheKey;
import digest.DigestHolder;
import checks.ResultKt;
import app.booking.ui.DestinationOption;
import app.booking.ui.MainUiState;
import collections.SortedCollections;
import launcher.ActivityLauncher;

/**
 * Holds two untyped slots whose contents depend on kind; each method casts primary and secondary
 * to the types one constructor stores, so call a method only on a holder built by the matching
 * constructor.
 */
abstract class DataHolderAside implements PacketExtractor, PlaceDestinationContinuation {
    public Object primary;
    public int kind;
    public Object secondary;

    /**
     * Kinds 20, 18, 16, 15, 24, 25 and 19 get their own slots; every other kind falls to default
     * and gets two HashMaps, wherever default sits in the switch.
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
            // The sized cache and the digest pool built here are the primary and secondary that
            // computeDigest reads.
            case 16: {
                this.primary = new SizedCache(1000L);
                this.secondary = new CachedFactory(new ObjectPool(10), new Listener(this, 27), DefaultsHolder.factory);
                break;
            }
            case 15: {
                this.primary = new LinkedEntry(null);
                this.secondary = new HashMap();
                break;
            }
            default: {
                this.primary = new HashMap();
                this.secondary = new HashMap();
                break;
            }
            // The data stream writes into the byte stream in primary, so bytes written through
            // secondary can be read back from primary.
            case 24: {
                this.primary = new ByteArrayOutputStream(512);
                this.secondary = new DataOutputStream((ByteArrayOutputStream)this.primary);
                break;
            }
            // Kind 25 leaves secondary null, and kind 19 leaves both slots null.
            case 25: {
                this.primary = Boolean.FALSE;
                break;
            }
            case 19: {
                break;
            }
        }
    }

    /**
     * The entry point converts clock values to microseconds for readPacket, and the PacketBuffer
     * is the scratch space that readPacket and resetBuffer share.
     */
    public DataHolder(final HiltComponentEntryPoint primary) {
        this.kind = 23;
        this.primary = primary;
        this.secondary = new PacketBuffer();
    }

    /**
     * The kind argument is ignored: the holder is always kind 23.
     */
    public DataHolder(final HiltComponentEntryPoint hiltComponentEntryPoint, final int kind) {
        this(hiltComponentEntryPoint);
        this.kind = 23;
    }

    public DataHolder(final SupportDatabase supportDatabase, final int kind) {
        this.kind = kind;
        switch (this.kind) {
            // The set compares members by reference (identity), not with equals, so two equal but
            // distinct objects are both kept.
            case 4: {
                CommonUtils.checkParameterNotNull(supportDatabase, "database");
                this.primary = supportDatabase;
                final Set secondary = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
                CommonUtils.checkNotNullWithMessage(secondary, "newSetFromMap(IdentityHashMap())");
                this.secondary = secondary;
                break;
            }
            default: {
                this.primary = supportDatabase;
                // Any other kind pairs the database with a DatabaseCallbacks built on this holder.
                this.secondary = new DatabaseCallbacks(this, supportDatabase, 3);
            }
        }
    }

    public DataHolder(final AppMeasurementDynamiteService service, final zzci handler) {
        this.kind = 29;
        this.secondary = service;
        this.primary = handler;
    }

    public DataHolder(final SessionStore sessionStore) {
        this.kind = 28;
        this.secondary = sessionStore;
    }

    public DataHolder(final Context context) {
        this.kind = 27;
        ContextChecks.validate(context);
        final Resources primary = context.getResources();
        this.primary = primary;
        // Caches the resources and the package name of one fixed resource id.
        this.secondary = primary.getResourcePackageName(2132017304);
    }

    public DataHolder(final Context context, final BillingConfig billingConfig, final LookupContinuationE lookupContinuationE) {
        this.kind = 12;
        this.primary = context;
        this.secondary = new PurchaseReceiver(this, billingConfig, lookupContinuationE);
    }

    public DataHolder(final Resources primary, final NetworkCache secondary) {
        this.kind = 10;
        this.primary = primary;
        this.secondary = secondary;
    }

    public DataHolder(final Handler handler, final RendererEventListener secondary) {
        this.kind = 22;
        this.primary = handler;
        this.secondary = secondary;
    }

    /**
     * Looks the key up in the size-capped cache first; on a miss it borrows a digest from the
     * pool, feeds it the key, turns each byte into two hex digits, and always returns the digest
     * to the pool before storing the string under the key.
     */
    public final String computeDigest(final CacheKey cacheKey) {
        String s;
        synchronized ((SizedCache)this.primary) {
            s = (String)((SizedCache)this.primary).get(cacheKey);
        }
        if (s == null) {
            final Object acquire = ((DigestPool)this.secondary).acquire();
            ResultKt.checkNotNull(acquire, "Argument must not be null");
            final DigestHolder digestHolder = (DigestHolder)acquire;
            try {
                cacheKey.updateDigest(digestHolder.digest);
                final byte[] digest = digestHolder.digest.digest();
                synchronized (HexUtils.buffer) {
                    // i advances two chars per byte: a byte 0x3F yields '3' then 'F' in buffer
                    // slots i and i + 1.
                    for (int i = 0, n = 0; n < digest.length; ++n, i += 2) {
                        final int n2 = digest[n] & 0xFF;
                        HexUtils.buffer[i] = HexUtils.HEX_DIGITS[n2 >>> 4];
                        HexUtils.buffer[i + 1] = HexUtils.HEX_DIGITS[n2 & 0xF];
                    }
                    s = new String(HexUtils.buffer);
                }
            }
            finally {
                ((DigestPool)this.secondary).release(digestHolder);
            }
        }
        // Reached on hits too, so a hit is stored again under the same key.
        synchronized ((SizedCache)this.primary) {
            ((SizedCache)this.primary).put(cacheKey, s);
            return s;
        }
    }

    @Override
    public final void resetBuffer() {
        // Points the buffer at the shared empty array, dropping any bytes left from the last
        // readPacket.
        final PacketBuffer packetBuffer = (PacketBuffer)this.secondary;
        final byte[] empty = PacketConstants.EMPTY;
        packetBuffer.setData(empty.length, empty);
    }

    // Scans the pack headers ahead of the input position for the clock reference closest to the target time.
    @Override
    public final PacketResult readPacket(final PacketInput packetInput, final long n) throws IOException {
        // Reads at most 20000 bytes from the current position, so a seek looks only at this window
        // and reports how far to move.
        final long position = packetInput.getPosition();
        final int n2 = (int)Math.min(20000L, packetInput.getLength() - position);
        ((PacketBuffer)this.secondary).ensureCapacity(n2);
        packetInput.readFully(0, n2, ((PacketBuffer)this.secondary).data);
        final PacketBuffer packetBuffer = (PacketBuffer)this.secondary;
        packetBuffer.setData(n2, packetBuffer.data);
        int position2 = -1;
        int position3 = -1;
        // The value stands for no clock reference seen yet, for both this loop and the result
        // check at the end.
        long timeUs = -9223372036854775807L;
        while (packetBuffer.bytesLeft() >= 4) {
            // Bytes that do not start start code 442 are skipped one at a time until a match.
            if (StartCodeReader.readStartCode(packetBuffer.position, packetBuffer.data) != 442) {
                packetBuffer.skipBytes(1);
                continue;
            }
            packetBuffer.skipBytes(4);
            final long scr = ScrReader.readScr(packetBuffer);
            if (scr != -9223372036854775807L) {
                final long timeUs2 = ((HiltComponentEntryPoint)this.primary).toTimeUs(scr);
                // The first reference past the target ends the scan: with none before it, the
                // result is -1 with that time and the window start; otherwise it is 0 at the last
                // pack at or before the target.
                if (timeUs2 > n) {
                    if (timeUs == -9223372036854775807L) {
                        return new PacketResult(-1, timeUs2, position);
                    }
                    return new PacketResult(0, -9223372036854775807L, position + position3);
                }
                // A reference within 100000 microseconds below the target is close enough: target
                // 5000000 and reference 4950000 give 5050000 > 5000000, so it stops here.
                if (100000L + timeUs2 > n) {
                    return new PacketResult(0, -9223372036854775807L, position + packetBuffer.position);
                }
                position3 = packetBuffer.position;
                timeUs = timeUs2;
            }
            // Skips the rest of this pack so the outer loop resumes at the next one; limit is
            // saved so that each short-data branch sets it back unchanged.
            final int limit = packetBuffer.limit;
            skipPack: {
                if (packetBuffer.bytesLeft() < 10) {
                    packetBuffer.setLimit(limit);
                }
                else {
                    packetBuffer.skipBytes(9);
                    // Only the low three bits of this byte count the stuffing bytes, so 0xFA means
                    // 2 bytes.
                    final int n4 = packetBuffer.readUnsignedByte() & 0x7;
                    if (packetBuffer.bytesLeft() < n4) {
                        packetBuffer.setLimit(limit);
                    }
                    else {
                        packetBuffer.skipBytes(n4);
                        if (packetBuffer.bytesLeft() >= 4) {
                            // An optional header with start code 443 is skipped by its 16-bit
                            // length.
                            if (StartCodeReader.readStartCode(packetBuffer.position, packetBuffer.data) == 443) {
                                packetBuffer.skipBytes(4);
                                final int unsignedShort = packetBuffer.readUnsignedShort();
                                if (packetBuffer.bytesLeft() < unsignedShort) {
                                    packetBuffer.setLimit(limit);
                                    break skipPack;
                                }
                                packetBuffer.skipBytes(unsignedShort);
                            }
                            while (packetBuffer.bytesLeft() >= 4) {
                                final int startCode2 = StartCodeReader.readStartCode(packetBuffer.position, packetBuffer.data);
                                // Each following packet whose code has upper 24 bits equal to 1 is
                                // skipped by its 16-bit length; 442, 441 or any other code ends
                                // the pack.
                                if (startCode2 == 442 || startCode2 == 441 || startCode2 >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.skipBytes(4);
                                if (packetBuffer.bytesLeft() < 2) {
                                    packetBuffer.setLimit(limit);
                                    break;
                                }
                                final int packetLength = packetBuffer.readUnsignedShort();
                                // The skip is capped at what is left, so a length past the window
                                // ends at the window's end.
                                packetBuffer.skipBytes(Math.min(packetBuffer.bytesLeft(), packetLength));
                            }
                        }
                        else {
                            packetBuffer.setLimit(limit);
                        }
                    }
                }
            }
            position2 = packetBuffer.position;
        }
        // With no reference past the target in the window, it returns -2 with the last time seen
        // and the end of its pack; with no reference at all it asks for more data.
        if (timeUs != -9223372036854775807L) {
            return new PacketResult(-2, timeUs, position + position2);
        }
        return PacketResult.CONTINUE_READING;
    }

    /**
     * Writes the uri into the stored Intent itself, so each call replaces the data left by the
     * previous one before launching with the stored Bundle as options.
     */
    public final void openUri(final Activity activity, final Uri data) {
        ((Intent)this.primary).setData(data);
        ActivityLauncher.startActivity(activity, (Intent)this.primary, (Bundle)this.secondary);
    }

    /**
     * Gives the ticket count typed for the selected destination.
     */
    public final int parseNumber(final MainUiState mainUiState) {
        try {
            final DestinationOption selectedOption = NavigationHelper.findSelectedOption(mainUiState);
            final CharSequence text = mainUiState.totalTicketInputState.text;
            String s;
            // A null stored value counts as empty text.
            if ((s = (String)SortedCollections.await(((OptionRepository)this.secondary).fetchValue(selectedOption))) == null) {
                s = "";
            }
            int n;
            // Text equal to the option's stored value yields the option's maximum count as a
            // negative number, so callers can tell it apart from a typed count.
            if (s.contentEquals(text)) {
                n = -selectedOption.ticketMaxCount;
            }
            else {
                final String string = text.toString();
                final StringBuilder sb = new StringBuilder();
                // Keeps only digits, so "3 tickets" parses as 3; text with no digits makes
                // parseInt throw, and that goes through rethrow like any other failure.
                for (int length = string.length(), i = 0; i < length; ++i) {
                    final char char1 = string.charAt(i);
                    if (Character.isDigit(char1)) {
                        sb.append(char1);
                    }
                }
                final String string2 = sb.toString();
                CommonUtils.checkNotNullWithMessage(string2, "toString(...)");
                n = Integer.parseInt(string2);
            }
            return n;
        }
        catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Forwards the event to the handler; a RemoteException is logged through the service host's
     * error logger, or dropped when there is no host.
     */
    public final void logEvent(final String s, final String s2, final Bundle bundle, final long n) {
        try {
            ((zzci)this.primary).zze(s, s2, bundle, n);
        }
        catch (final RemoteException ex) {
            final ServiceHost serviceHost = ((AppMeasurementDynamiteService)this.secondary).serviceHost;
            if (serviceHost != null) {
                final ServiceLogger logger = serviceHost.logger;
                ServiceHost.checkInitialized(logger);
                logger.errorLogger.log(ex, "Event interceptor threw exception");
            }
        }
    }

    public final void postTo(final Callback callback) {
        // takes the callback's lock once so its pending updates are visible before posting
        synchronized (callback) {}
        // Posting is skipped when the holder has no handler.
        final Handler handler = (Handler)this.primary;
        if (handler != null) {
            handler.post(new Notifier(this, callback, 1));
        }
    }

    /**
     * Checks and clears the registered flag under the receiver's lock, so two calls unregister at
     * most once; a call while not registered only logs.
     */
    public final void unregisterReceiver() {
        final PurchaseReceiver receiver = (PurchaseReceiver)this.secondary;
        final Context context = (Context)this.primary;
        synchronized (receiver) {
            if (receiver.registered) {
                context.unregisterReceiver((PurchaseReceiver)receiver.holder.secondary);
                receiver.registered = false;
            }
            else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }
}
