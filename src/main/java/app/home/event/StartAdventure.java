/*
 * A HomeEvent that carries four non-null string ids: adventure, destination, peak and start route.
 * Construction rejects null for each one. equals compares them in declaration order and stops at
 * the first mismatch. hashCode folds them with multiplier 31, and toString lists each one as
 * name=value.
 */
package app.home.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StartAdventure extends HomeEvent {
   @NotNull
   public final String adventureId;
   @NotNull
   public final String destinationId;
   @NotNull
   public final String peakId;
   @NotNull
   public final String startRouteId;

   public StartAdventure(@NotNull String adventureId, @NotNull String destinationId, @NotNull String peakId, @NotNull String startRouteId) {
      super();
      // Each check throws, naming its parameter, so a null from Java fails here before any field
      // is set.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adventureId, "adventureId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destinationId, "destinationId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(peakId, "peakId");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startRouteId, "startRouteId");
      this.adventureId = adventureId;
      this.destinationId = destinationId;
      this.peakId = peakId;
      this.startRouteId = startRouteId;
   }

   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StartAdventure)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.adventureId, ((StartAdventure)other).adventureId)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.destinationId, ((StartAdventure)other).destinationId)) {
         return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.peakId, ((StartAdventure)other).peakId)) {
         return false;
      } else {
         // The last field's comparison is returned directly, so the result is true only when all
         // four ids match.
         return kotlin.jvm.internal.Intrinsics.areEqual(this.startRouteId, ((StartAdventure)other).startRouteId);
      }
   }

   public int hashCode() {
      // For ids a, b, c and d the hash is ((a*31 + b)*31 + c)*31 + d over each string's hashCode,
      // wrapping on int overflow.
      int result = this.adventureId.hashCode() * 31;
      result = (result + this.destinationId.hashCode()) * 31;
      result = (result + this.peakId.hashCode()) * 31;
      return this.startRouteId.hashCode() + result;
   }

   @NotNull
   public String toString() {
      StringBuilder builder = new StringBuilder("StartAdventure(adventureId=");
      builder.append(this.adventureId);
      builder.append(", destinationId=");
      builder.append(this.destinationId);
      builder.append(", peakId=");
      builder.append(this.peakId);
      builder.append(", startRouteId=");
      builder.append(this.startRouteId);
      builder.append(')');
      return builder.toString();
   }
}
