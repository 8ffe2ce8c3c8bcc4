/*
 * Fixed DownloadEffect markers IDLE, STARTING, COMPLETED and CANCELLING, each a distinct
 * singleton. equals is not overridden, so areEqual matches only the same instance.
 */
package velvelor.downloadresource;

public final class DownloadStatus extends DownloadEffect {
   public static final DownloadStatus COMPLETED;
   public static final DownloadStatus IDLE = new DownloadStatus();
   public static final DownloadStatus STARTING;
   // The adventure is being deleted instead of downloaded.
   public static final DownloadStatus CANCELLING = new DownloadStatus();

   static {
      COMPLETED = new DownloadStatus();
      STARTING = new DownloadStatus();
   }
}
