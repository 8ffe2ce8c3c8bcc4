package app.map.checkpoint;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.ProducerScope;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Feeds locations into a channel from the location callback without suspending.
 */
public final class LocationCallbackAdapter extends LocationCallback {
   public final ProducerScope channel;

   public LocationCallbackAdapter(ProducerScope channel) {
      this.channel = channel;
   }

   @Override
   public void onLocationResult(LocationResult locationResult) {
      try {
         Intrinsics.checkNotNullParameter(locationResult, "locationResult");
         Location lastLocation = locationResult.getLastLocation();
         // Only the last location of each result is sent; earlier ones in the batch are dropped.
         // A closed channel rethrows its cause, or reports a normal close.
         // (offer throws ClosedSendChannelException for a normal close.)
         this.channel.offer(lastLocation);
      } catch (Throwable thrown) {
         // Once the channel is closed for send, the collector is gone and the location is dropped.
         if (this.channel.isClosedForSend()) {
            return;
         }
         // The exception leaves the callback unwrapped.
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
