/*
 * Download event that DownloadResourceCollector sends with true when a download completes. equals
 * and hashCode rely only on the flag, so any two GoBack(true) events are equal.
 */
package velvelor.downloadresource;

import format.StringFormatter;

public final class GoBackEffect extends DownloadResourceEvent {
   /**
    * Whether the resources finished downloading; this is the only state that equality and the
    * printed form use.
    */
   public final boolean isResourcesDownloaded;

   public GoBackEffect(boolean isResourcesDownloaded) {
      this.isResourcesDownloaded = isResourcesDownloaded;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof GoBackEffect)) {
         return false;
      } else {
         GoBackEffect effect = (GoBackEffect)other;
         return this.isResourcesDownloaded == effect.isResourcesDownloaded;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.isResourcesDownloaded);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("GoBack(isResourcesDownloaded=");
      return StringFormatter.appendClosing(builder, this.isResourcesDownloaded, ')');
   }
}
