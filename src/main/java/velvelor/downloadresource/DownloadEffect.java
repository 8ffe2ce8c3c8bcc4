package velvelor.downloadresource;

import ui.ViewState;

/**
 * Base of the states the download dialog renders: DownloadStatus markers and
 * DownloadProgressState.
 */
public abstract class DownloadEffect implements ViewState {
}
