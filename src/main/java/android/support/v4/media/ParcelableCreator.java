package android.support.v4.media;

import state.ParcelableState;

import saved.ParcelableInt;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.versionedparcelable.ParcelImpl;

import app.renvovex.feature.auth.errordialog.AuthErrorOperation;
import app.renvovex.feature.homev2.velvelor.downloadresource.DownloadResourceArg;
import app.renvovex.feature.homev2.velvelor.expired.ExpiredAdventureArg;
import app.renvovex.feature.homev2.velvelor.invaliddevice.InvalidDeviceArg;
import app.renvovex.feature.homev2.velvelor.planned.PlannedAdventureArg;
import app.renvovex.feature.homev2.velvelor.ready.WelbeTraArg;
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation;
import app.renvovex.feature.homev2.premiumdialog.model.PremiumUserDialogArg;
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterArg;
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption;
import app.renvovex.feature.onboardingv2.model.DestinationFilterOption;
import app.renvovex.feature.ticket.booking.errordialog.TicketBookingErrorOperation;
import app.renvovex.feature.userprofile.errordialog.UserProfileErrorOperation;

import entry.ParcelableEntry;

import flow.FlowUtils;

import flags.ParcelableCounter;
import flags.ParcelableFlag;

import utils.CommonUtils;

import navigation.ParcelableValue;

import date.DateRange;

import app.scroll.ParcelableArrayState;
import app.scroll.ParcelableIntArrayState;
import app.scroll.ParcelableTriple;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/**
 * One creator serves many parcelable types, picked by type. createFromParcel and newArray must map
 * each index to the same class. Any index not listed, including negative ones, falls to
 * UserProfileErrorOperation.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every case must read fields in exactly the order they were written, since a Parcel has
        // no field names. One misplaced read shifts all later values.
        switch (this.type) {
            case 0:
                return new MediaBrowserCompat$MediaItem(parcel);
            case 1:
                // Unparcels a framework MediaDescription and rebuilds the compat form. A null
                // description yields null.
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
                        extras = FlowUtils.copyBundle(extras);
                    }
                    // The media URI may travel inside extras under the MEDIA_URI key.
                    Uri uri = (Uri) (extras != null ? extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null);
                    if (uri != null) {
                        // If the bundle holds only the URI and the null-bundle flag, the extras
                        // were null when sent, so null is restored. Otherwise both helper keys are
                        // removed and the rest is kept.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Without a URI in extras, the URI comes from c_2.a.
                    if (uri == null) {
                        uri = c_2.a(mediaDescription);
                    }
                    MediaDescriptionCompat newCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri);
                    // Keeps the framework MediaDescription on the new object.
                    newCompat.x = mediaDescription;
                    mediaDescriptionCompat = newCompat;
                }
                return mediaDescriptionCompat;
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // Style is read before value.
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            case 4:
                return new ParcelableEntry(parcel);
            case 5:
                return new ActivityResult(parcel);
            case 6:
                CommonUtils.checkParameterNotNull(parcel, "inParcel");
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender must be present. The fill-in Intent read next may be null, and
                // the two int flag fields follow it.
                CommonUtils.checkNotNullNoMessage(senderParcelable);
                IntentSender intentSender = (IntentSender) senderParcelable;
                // Java evaluates arguments left to right, so the argument order here is the read
                // order.
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                ParcelableCounter parcelableCounter = new ParcelableCounter();
                parcelableCounter.a = parcel.readInt();
                return parcelableCounter;
            case 8:
                // The constructor reads from the parcel first. The flag byte follows, and any
                // nonzero byte means true.
                ParcelableFlag parcelableFlag = new ParcelableFlag(parcel);
                boolean flagValue = false;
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
                // Only exactly 1 is true here, unlike cases 25 and 26, where any nonzero int is
                // true.
                parcelableTriple.c = parcel.readInt() == 1;
                return parcelableTriple;
            case 12:
                ParcelableIntArrayState parcelableIntArrayState = new ParcelableIntArrayState();
                parcelableIntArrayState.a = parcel.readInt();
                parcelableIntArrayState.b = parcel.readInt();
                parcelableIntArrayState.d = parcel.readInt() == 1;
                // A length of zero or less reads no array data and leaves c unassigned.
                // readIntArray reads its own length prefix and throws if it differs from the array
                // size.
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
                // c and e keep the raw lengths, even when zero. The arrays d and u are only
                // created for positive lengths.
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
                // List elements are loaded with the class loader of ParcelableIntArrayState.
                parcelableArrayState.v = parcel.readArrayList(ParcelableIntArrayState.class.getClassLoader());
                return parcelableArrayState;
            case 14:
                return new ParcelableState(parcel);
            case 15:
                return new ParcelImpl(parcel);
            case 16:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // valueOf needs the exact constant name. An unknown name throws
                // IllegalArgumentException and a null one throws NullPointerException.
                return AuthErrorOperation.valueOf(parcel.readString());
            case 17:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new DownloadResourceArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 18:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new ExpiredAdventureArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new InvalidDeviceArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 20:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new PlannedAdventureArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
            case 21:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new WelbeTraArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 22:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return HomeErrorOperation.valueOf(parcel.readString());
            case 23:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                String label = parcel.readString();
                // A value of another serializable type fails the cast with ClassCastException. A
                // null value passes through.
                LocalDateTime startTime = (LocalDateTime) parcel.readSerializable();
                LocalDateTime endTime = (LocalDateTime) parcel.readSerializable();
                return new PremiumUserDialogArg(label, startTime, endTime, parcel.readString());
            case 24:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // Each of the three arrays is prefixed by its count. A count of zero gives an
                // empty array, and a negative count throws NegativeArraySizeException at
                // allocation.
                int firstCount = parcel.readInt();
                ProductFilterOption[] firstOptions = new ProductFilterOption[firstCount];
                int i = 0;
                while (i != firstCount) {
                    // Options are read in sequence, so each array's options directly follow its
                    // count.
                    firstOptions[i] = ProductFilterOption.CREATOR.createFromParcel(parcel);
                    i++;
                }
                int secondCount = parcel.readInt();
                ProductFilterOption[] secondOptions = new ProductFilterOption[secondCount];
                int j = 0;
                while (j != secondCount) {
                    secondOptions[j] = ProductFilterOption.CREATOR.createFromParcel(parcel);
                    j++;
                }
                int thirdCount = parcel.readInt();
                ProductFilterOption[] thirdOptions = new ProductFilterOption[thirdCount];
                int k = 0;
                while (k != thirdCount) {
                    thirdOptions[k] = ProductFilterOption.CREATOR.createFromParcel(parcel);
                    k++;
                }
                return new ProductFilterArg(firstOptions, secondOptions, thirdOptions);
            case 25:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                String optionKey = parcel.readString();
                String optionLabel = parcel.readString();
                // Any nonzero int means selected.
                int selectedFlag = parcel.readInt();
                boolean selected = false;
                if (selectedFlag != 0) {
                    selected = true;
                }
                return new ProductFilterOption(optionKey, optionLabel, selected);
            case 26:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                String destination = parcel.readString();
                int destinationFlag = parcel.readInt();
                boolean destinationSelected = false;
                if (destinationFlag != 0) {
                    destinationSelected = true;
                }
                return new DestinationFilterOption(destination, destinationSelected);
            case 27:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return TicketBookingErrorOperation.valueOf(parcel.readString());
            case 28:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // The order is start date, end date, then zone offset.
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                ZoneOffset zoneOffset = (ZoneOffset) parcel.readSerializable();
                return new DateRange(startDate, endDate, zoneOffset);
            default:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // Every unlisted index lands here, so a wrong index decodes the parcel as a
                // UserProfileErrorOperation name.
                return UserProfileErrorOperation.valueOf(parcel.readString());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of size i with all slots null, for the class matching the same index
        // used in createFromParcel.
        switch (this.type) {
            case 0:
                return new MediaBrowserCompat$MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new ParcelableEntry[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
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
            case 15:
                return new ParcelImpl[i];
            case 16:
                return new AuthErrorOperation[i];
            case 17:
                return new DownloadResourceArg[i];
            case 18:
                return new ExpiredAdventureArg[i];
            case 19:
                return new InvalidDeviceArg[i];
            case 20:
                return new PlannedAdventureArg[i];
            case 21:
                return new WelbeTraArg[i];
            case 22:
                return new HomeErrorOperation[i];
            case 23:
                return new PremiumUserDialogArg[i];
            case 24:
                return new ProductFilterArg[i];
            case 25:
                return new ProductFilterOption[i];
            case 26:
                return new DestinationFilterOption[i];
            case 27:
                return new TicketBookingErrorOperation[i];
            case 28:
                return new DateRange[i];
            default:
                // This is the same fallback as in createFromParcel: unlisted indexes give
                // UserProfileErrorOperation arrays.
                return new UserProfileErrorOperation[i];
        }
    }
}
