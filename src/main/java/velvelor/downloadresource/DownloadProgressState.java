/*
 * Download view state that carries a whole-number percentage. equals and hashCode use only
 * progress, so two states with the same percentage are equal. A MutableStateFlow holding one of
 * them therefore treats the other as no change.
 */
package velvelor.downloadresource;

import strings.StringUtils;

public final class DownloadProgressState extends DownloadEffect {
   /**
    * Set by DownloadResourceCollector to the fraction × 100, truncated; for example, 0.257 becomes
    * 25.
    */
   public final int progress;

   public DownloadProgressState(int progress) {
      this.progress = progress;
   }

   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadProgressState)) {
         return false;
      } else {
         DownloadProgressState state = (DownloadProgressState)other;
         return this.progress == state.progress;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.progress);
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("OnDownloadingResource(progress=");
      return StringUtils.appendIntClosing(builder, this.progress, ')');
   }
}
