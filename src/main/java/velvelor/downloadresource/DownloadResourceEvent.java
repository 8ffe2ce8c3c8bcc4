package velvelor.downloadresource;

/**
 * Base of the one-shot events of the download dialog: GoBackEffect and ShowErrorDialogEffect.
 */
public abstract class DownloadResourceEvent {
}
