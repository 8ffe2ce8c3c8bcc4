package velvelor.downloadresource;

/**
 * Singleton markers; equals is not overridden, so they are compared by identity.
 */
public final class DownloadStatus extends DownloadEffect {
   public static final DownloadStatus COMPLETED;
   public static final DownloadStatus IDLE = new DownloadStatus();
   public static final DownloadStatus STARTING;

   static {
      COMPLETED = new DownloadStatus();
      STARTING = new DownloadStatus();
   }
}
