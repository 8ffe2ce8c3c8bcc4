package app.map.checkpoint;

import android.location.Location;

import channels.ChannelCoroutine;
import channels.ChannelResults;
import channels.ChannelScope;
import channels.ClosedResult;
import utils.CommonUtils;
import errors.ChannelClosedException;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Feeds locations into a channel from the location callback without suspending.
 */
public final class LocationCallbackAdapter extends LocationCallback {
   public final ChannelScope channel;

   public LocationCallbackAdapter(ChannelScope channel) {
      this.channel = channel;
   }

   @Override
   public void onLocationResult(LocationResult locationResult) {
      try {
         CommonUtils.checkParameterNotNull(locationResult, "locationResult");
         Location lastLocation = locationResult.getLastLocation();
         // Only the last location of each result is sent; earlier ones in the batch are dropped.
         Object sendResult = ((ChannelCoroutine) this.channel).sendChannel.trySend(lastLocation);
         // A closed channel rethrows its cause, or reports a normal close.
         if (sendResult instanceof ClosedResult) {
            Throwable cause = ChannelResults.exceptionOrNull(sendResult);
            throw cause == null ? new ChannelClosedException("Channel was closed normally") : cause;
         }
      } catch (Throwable thrown) {
         // The exception leaves the callback unwrapped.
         throw rethrow(thrown);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
