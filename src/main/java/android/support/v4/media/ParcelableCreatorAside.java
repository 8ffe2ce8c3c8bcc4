// First-commit cases of ParcelableCreator left out of the build (excluded-sources.txt, README).
// Compiled code builds this creator only for types 23, 24, 25, 28 and 29 (the fallback), from the
// CREATOR fields of the dialog arguments, filter options, DateRange and UserProfileErrorOperation.
// The cases below serve types nothing constructs, and they name classes that exist nowhere in the
// tree (MediaBrowserCompat$MediaItem, b_2, c_2, entry.ParcelableEntry, flow.FlowUtils, flags.*,
// saved.ParcelableInt, navigation.ParcelableValue, app.scroll.Parcelable*, state.ParcelableState)
// or library constructors this package can't reach (ActivityResult(Parcel), ParcelImpl(Parcel)).
package android.support.v4.media;

import state.ParcelableState;
import saved.ParcelableInt;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.os.Parcel;
import android.net.Uri;
import android.os.Bundle;
import androidx.activity.result.ActivityResult;
import androidx.versionedparcelable.ParcelImpl;
import entry.ParcelableEntry;
import flow.FlowUtils;
import flags.ParcelableCounter;
import flags.ParcelableFlag;
import utils.CommonUtils;
import navigation.ParcelableValue;
import app.scroll.ParcelableArrayState;
import app.scroll.ParcelableIntArrayState;
import app.scroll.ParcelableTriple;

/**
 * Creates objects from a Parcel and typed arrays of them, picking the branch by type; type must be
 * set before either method is called, and a value with no case makes both methods return null.
 */
abstract class ParcelableCreatorAside {
    /**
     * Selects the branch in both switches; the values 1, 5 and 15 appear only in createFromParcel,
     * so newArray returns null for them.
     */
    int type;

    /**
     * Each case reads fields in the order the writer put them into the parcel; reading one out of
     * order or skipping one shifts every later value.
     */
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // Case 1 first reads a framework MediaDescription; when that read gives null, the
                // method returns null instead of a compat object.
                Object descriptionObject = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat mediaDescriptionCompat = null;
                if (descriptionObject != null) {
                    MediaDescription mediaDescription = (MediaDescription) descriptionObject;
                    String mediaId = b_2.g(mediaDescription);
                    CharSequence title = b_2.i(mediaDescription);
                    CharSequence subtitle = b_2.h(mediaDescription);
                    CharSequence descriptionText = b_2.c(mediaDescription);
                    Bitmap iconBitmap = b_2.e(mediaDescription);
                    Uri iconUri = b_2.f(mediaDescription);
                    Bundle extras = b_2.d(mediaDescription);
                    if (extras != null) {
                        // The extras are copied before keys are removed below, so the removals
                        // change only the copy and not the bundle taken from the framework
                        // description.
                        extras = FlowUtils.copyBundle(extras);
                    }
                    // The media URI can travel inside the extras under this key; when it is
                    // present, it takes precedence over the description's own URI read as the
                    // fallback below.
                    Uri uri = (Uri) (extras != null ? extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null);
                    if (uri != null) {
                        // When the extras hold only the URI and the null-bundle flag (size 2),
                        // they existed just to carry the URI, so the compat object gets null
                        // extras; otherwise only those two helper keys are stripped and the rest
                        // are kept.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // This fallback is used only when the extras carried no URI.
                    if (uri == null) {
                        uri = c_2.a(mediaDescription);
                    }
                    MediaDescriptionCompat newCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri);
                    // The compat object keeps the framework description it was built from.
                    newCompat.x = mediaDescription;
                    mediaDescriptionCompat = newCompat;
                }
                return mediaDescriptionCompat;
            case 4:
                return new ParcelableEntry(parcel);
            case 5:
                return new ActivityResult(parcel);
            case 7:
                ParcelableCounter parcelableCounter = new ParcelableCounter();
                parcelableCounter.a = parcel.readInt();
                return parcelableCounter;
            case 8:
                ParcelableFlag parcelableFlag = new ParcelableFlag(parcel);
                boolean flagValue = false;
                // Any non-zero byte reads as true; only 0 gives false.
                if (parcel.readByte() != 0) {
                    flagValue = true;
                }
                parcelableFlag.a = flagValue;
                return parcelableFlag;
            case 9:
                ParcelableInt parcelableInt = new ParcelableInt(parcel);
                parcelableInt.a = parcel.readInt();
                return parcelableInt;
            case 10:
                CommonUtils.checkParameterNotNull(parcel, "inParcel");
                return new ParcelableValue(parcel);
            case 11:
                ParcelableTriple parcelableTriple = new ParcelableTriple();
                parcelableTriple.a = parcel.readInt();
                parcelableTriple.b = parcel.readInt();
                // In cases 11 to 13, a boolean is stored as an int and only exactly 1 reads as
                // true, so 0, 2 or -1 all give false.
                parcelableTriple.c = parcel.readInt() == 1;
                return parcelableTriple;
            case 12:
                ParcelableIntArrayState parcelableIntArrayState = new ParcelableIntArrayState();
                parcelableIntArrayState.a = parcel.readInt();
                parcelableIntArrayState.b = parcel.readInt();
                parcelableIntArrayState.d = parcel.readInt() == 1;
                // The array length comes before the ints; when it is 0 or negative, no elements
                // are read and c keeps its default, so the writer must then have written no
                // elements.
                int intArrayLength = parcel.readInt();
                if (intArrayLength > 0) {
                    int[] intArray = new int[intArrayLength];
                    parcelableIntArrayState.c = intArray;
                    parcel.readIntArray(intArray);
                }
                return parcelableIntArrayState;
            case 13:
                ParcelableArrayState parcelableArrayState = new ParcelableArrayState();
                parcelableArrayState.a = parcel.readInt();
                parcelableArrayState.b = parcel.readInt();
                // Case 13 reads two length-prefixed arrays. Each length is stored in c or e even
                // when it is not positive, but d or u is allocated and filled only for a positive
                // length. For example, lengths 3 and 0 read three ints into d, leave u unset and
                // go on to the three flag ints.
                int firstArrayLength = parcel.readInt();
                parcelableArrayState.c = firstArrayLength;
                if (firstArrayLength > 0) {
                    int[] firstArray = new int[firstArrayLength];
                    parcelableArrayState.d = firstArray;
                    parcel.readIntArray(firstArray);
                }
                int secondArrayLength = parcel.readInt();
                parcelableArrayState.e = secondArrayLength;
                if (secondArrayLength > 0) {
                    int[] secondArray = new int[secondArrayLength];
                    parcelableArrayState.u = secondArray;
                    parcel.readIntArray(secondArray);
                }
                parcelableArrayState.w = parcel.readInt() == 1;
                parcelableArrayState.x = parcel.readInt() == 1;
                parcelableArrayState.y = parcel.readInt() == 1;
                // The list is read with ParcelableIntArrayState's class loader, which must be able
                // to load the element classes stored in it.
                parcelableArrayState.v = parcel.readArrayList(ParcelableIntArrayState.class.getClassLoader());
                return parcelableArrayState;
            case 14:
                return new ParcelableState(parcel);
            case 15:
                return new ParcelImpl(parcel);
        }
        return null;
    }

    /**
     * Allocates a typed array of length i; the usual Java array rules apply, so a negative i
     * throws.
     */
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 4:
                return new ParcelableEntry[i];
            case 7:
                return new ParcelableCounter[i];
            case 8:
                return new ParcelableFlag[i];
            case 9:
                return new ParcelableInt[i];
            case 10:
                return new ParcelableValue[i];
            case 11:
                return new ParcelableTriple[i];
            case 12:
                return new ParcelableIntArrayState[i];
            case 13:
                return new ParcelableArrayState[i];
            case 14:
                return new ParcelableState[i];
        }
        return null;
    }
}
