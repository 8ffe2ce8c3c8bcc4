/*
 * A single Parcelable.Creator that rebuilds one of many media, activity-result and app argument
 * types from a Parcel, choosing the type by the integer given at construction. createFromParcel
 * reads each type's fields in a fixed sequence and builds the object. newArray allocates an array
 * whose element type matches the same case. The two switches use the same case values and must
 * stay paired, so a creator built with a given type both reads and allocates that one type.
 * Because a Parcel is read strictly in sequence, the writing side must put values into the parcel
 * in exactly the order each case reads them.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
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

import utils.CommonUtils;

import calendar.DateRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed for the life of the creator and checked on every call, so one instance always produces
     * one kind of object.
     */
    public final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 1:
                return MediaDescriptionCompat.CREATOR.createFromParcel(parcel);
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3:
                // The rating style int comes before the float value, so swapping these reads would
                // misparse both.
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingStyle, ratingValue);
            case 5:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 6:
                CommonUtils.checkParameterNotNull(parcel, "inParcel");
                // The sender is read with its own class loader, and a null result fails the check
                // on the next line instead of building a request without a sender.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                CommonUtils.checkNotNullNoMessage(senderParcelable);
                IntentSender intentSender = (IntentSender) senderParcelable;
                // Java evaluates arguments left to right, so the Intent is read first, then the
                // two ints in that order.
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 15:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 16:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // Enum.valueOf needs the exact constant name, so an unknown string throws
                // IllegalArgumentException and a null string throws NullPointerException.
                return AuthErrorOperation.valueOf(parcel.readString());
            case 17:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // The four strings are read in constructor parameter order because argument
                // evaluation runs left to right.
                return new DownloadResourceArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 18:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new ExpiredAdventureArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return new InvalidDeviceArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 20:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // The three strings are read before the trailing int.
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
                // Both timestamps are Java-serialized values, so a different stored type fails the
                // cast with ClassCastException.
                LocalDateTime startTime = (LocalDateTime) parcel.readSerializable();
                LocalDateTime endTime = (LocalDateTime) parcel.readSerializable();
                return new PremiumUserDialogArg(label, startTime, endTime, parcel.readString());
            case 24:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                // Each of the three arrays is written as a length followed by that many options.
                // For example, counts 2, 0, 1 read two options, then an empty array, then one
                // option, which is seven reads in all. A negative count throws
                // NegativeArraySizeException when the array is allocated.
                int firstCount = parcel.readInt();
                ProductFilterOption[] firstOptions = new ProductFilterOption[firstCount];
                int i = 0;
                while (i != firstCount) {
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
                // The flag is stored as an int: 0 gives false and any other value, such as 1 or
                // -1, gives true.
                int selectedFlag = parcel.readInt();
                boolean selected = false;
                if (selectedFlag != 0) {
                    selected = true;
                }
                return new ProductFilterOption(optionKey, optionLabel, selected);
            case 26:
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                String destination = parcel.readString();
                // This uses the same int-to-boolean rule as the product option, read after the
                // destination string.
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
                // The two dates and the offset are read as serialized objects, always in the order
                // start, end, offset.
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                ZoneOffset zoneOffset = (ZoneOffset) parcel.readSerializable();
                return new DateRange(startDate, endDate, zoneOffset);
            default:
                // Every type without its own case, such as 4, 7 through 14, 29 and above, or a
                // negative value, lands here and is read as a UserProfileErrorOperation name.
                CommonUtils.checkParameterNotNull(parcel, "parcel");
                return UserProfileErrorOperation.valueOf(parcel.readString());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // This mirrors the cases in createFromParcel so that the typed array can hold what that
        // case returns.
        switch (this.type) {
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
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
            // This matches the default of createFromParcel, so unlisted types get
            // UserProfileErrorOperation arrays.
            default:
                return new UserProfileErrorOperation[i];
        }
    }
}
