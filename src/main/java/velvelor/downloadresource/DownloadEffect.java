/*
 * Common base for the download dialog's view states; it lets them be used as ViewState values.
 */
package velvelor.downloadresource;

import viewstate.ViewState;

public abstract class DownloadEffect implements ViewState {
}
