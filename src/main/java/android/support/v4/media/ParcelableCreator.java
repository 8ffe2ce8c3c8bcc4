package android.support.v4.media;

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

import android.support.v4.media.session.MediaSessionCompat;

import androidx.navigation.NavBackStackEntryState;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

import calendar.DateRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import utils.CommonUtils;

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
                return new MediaBrowserCompat.MediaItem(parcel);
            case 1:
                // Unparcels a framework MediaDescription and rebuilds the compat form. A null
                // description yields null.
                Object descriptionObject = MediaDescription.CREATOR.createFromParcel(parcel);
                MediaDescriptionCompat mediaDescriptionCompat = null;
                if (descriptionObject != null) {
                    MediaDescription mediaDescription = (MediaDescription) descriptionObject;
                    String mediaId = mediaDescription.getMediaId();
                    CharSequence title = mediaDescription.getTitle();
                    CharSequence subtitle = mediaDescription.getSubtitle();
                    CharSequence descriptionText = mediaDescription.getDescription();
                    Bitmap iconBitmap = mediaDescription.getIconBitmap();
                    Uri iconUri = mediaDescription.getIconUri();
                    Bundle extras = mediaDescription.getExtras();
                    if (extras != null) {
                        extras = new Bundle(extras);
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
                    // Without a URI in extras, the URI comes from the framework description.
                    if (uri == null) {
                        uri = mediaDescription.getMediaUri();
                    }
                    MediaDescriptionCompat newCompat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, uri);
                    // The framework MediaDescription is not kept on the new object (its field is
                    // private to the library); getMediaDescription() builds it again when asked.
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
                return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
            case 5:
                return ActivityResult.CREATOR.createFromParcel(parcel);
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // The IntentSender must be present. The fill-in Intent read next may be null, and
                // the two int flag fields follow it.
                Intrinsics.checkNotNull(senderParcelable);
                IntentSender intentSender = (IntentSender) senderParcelable;
                // Java evaluates arguments left to right, so the argument order here is the read
                // order.
                return new IntentSenderRequest(intentSender, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 7:
                // ActionMenuPresenter's saved state (the open submenu id); its class is
                // package-private in appcompat, so its own creator reads it.
                return libraryCreator("androidx.appcompat.widget.ActionMenuPresenter$SavedState").createFromParcel(parcel);
            case 8:
                // AppCompatSpinner's saved state (the super state, then the drop-down flag byte).
                return libraryCreator("androidx.appcompat.widget.AppCompatSpinner$SavedState").createFromParcel(parcel);
            case 9:
                // NestedScrollView's saved state (the super state, then the scroll position).
                return libraryCreator("androidx.core.widget.NestedScrollView$SavedState").createFromParcel(parcel);
            case 10:
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                return new NavBackStackEntryState(parcel);
            case 11:
                // Anchor position, anchor offset, then the from-end flag (exactly 1 is true).
                return LinearLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
            case 12:
                // A full-span item of StaggeredGridLayoutManager: position, gap direction, the
                // unwanted-gap flag and the per-span gaps (package-private in recyclerview).
                return libraryCreator("androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem").createFromParcel(parcel);
            case 13:
                // Anchor positions, span offsets, span lookup, the three layout flags and the
                // full-span items.
                return StaggeredGridLayoutManager.SavedState.CREATOR.createFromParcel(parcel);
            case 14:
                // SwipeRefreshLayout's saved state (the super state, then the refreshing flag).
                return libraryCreator("androidx.swiperefreshlayout.widget.SwipeRefreshLayout$SavedState").createFromParcel(parcel);
            case 15:
                return ParcelImpl.CREATOR.createFromParcel(parcel);
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // valueOf needs the exact constant name. An unknown name throws
                // IllegalArgumentException and a null one throws NullPointerException.
                return AuthErrorOperation.valueOf(parcel.readString());
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DownloadResourceArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ExpiredAdventureArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new InvalidDeviceArg(parcel.readString(), parcel.readString(), parcel.readString());
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PlannedAdventureArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt());
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new WelbeTraArg(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 22:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return HomeErrorOperation.valueOf(parcel.readString());
            case 23:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String label = parcel.readString();
                // A value of another serializable type fails the cast with ClassCastException. A
                // null value passes through.
                LocalDateTime startTime = (LocalDateTime) parcel.readSerializable();
                LocalDateTime endTime = (LocalDateTime) parcel.readSerializable();
                return new PremiumUserDialogArg(label, startTime, endTime, parcel.readString());
            case 24:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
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
                Intrinsics.checkNotNullParameter(parcel, "parcel");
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
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                String destination = parcel.readString();
                int destinationFlag = parcel.readInt();
                boolean destinationSelected = false;
                if (destinationFlag != 0) {
                    destinationSelected = true;
                }
                return new DestinationFilterOption(destination, destinationSelected);
            case 27:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return TicketBookingErrorOperation.valueOf(parcel.readString());
            case 28:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The order is start date, end date, then zone offset.
                LocalDate startDate = (LocalDate) parcel.readSerializable();
                LocalDate endDate = (LocalDate) parcel.readSerializable();
                ZoneOffset zoneOffset = (ZoneOffset) parcel.readSerializable();
                return new DateRange(startDate, endDate, zoneOffset);
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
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
                return new MediaBrowserCompat.MediaItem[i];
            case 1:
                return new MediaDescriptionCompat[i];
            case 2:
                return new MediaMetadataCompat[i];
            case 3:
                return new RatingCompat[i];
            case 4:
                return new MediaSessionCompat.QueueItem[i];
            case 5:
                return new ActivityResult[i];
            case 6:
                return new IntentSenderRequest[i];
            case 7:
                return libraryCreator("androidx.appcompat.widget.ActionMenuPresenter$SavedState").newArray(i);
            case 8:
                return libraryCreator("androidx.appcompat.widget.AppCompatSpinner$SavedState").newArray(i);
            case 9:
                return libraryCreator("androidx.core.widget.NestedScrollView$SavedState").newArray(i);
            case 10:
                return new NavBackStackEntryState[i];
            case 11:
                return new LinearLayoutManager.SavedState[i];
            case 12:
                return libraryCreator("androidx.recyclerview.widget.StaggeredGridLayoutManager$LazySpanLookup$FullSpanItem").newArray(i);
            case 13:
                return new StaggeredGridLayoutManager.SavedState[i];
            case 14:
                return libraryCreator("androidx.swiperefreshlayout.widget.SwipeRefreshLayout$SavedState").newArray(i);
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

    /**
     * The CREATOR of a library Parcelable whose class is package-private, looked up by name as
     * Parcel itself does, so the library's own reads build the object.
     */
    private static Parcelable.Creator libraryCreator(final String className) {
        try {
            final java.lang.reflect.Field field = Class.forName(className).getField("CREATOR");
            field.setAccessible(true);
            return (Parcelable.Creator) field.get(null);
        } catch (final ReflectiveOperationException e) {
            throw new IllegalStateException(className, e);
        }
    }
}
