/*
 * Builds error-dialog arguments from a download-resource event that must be a
 * ShowErrorDialogEffect. The operation is copied over. The error becomes a dialog type through
 * ErrorDialogTypeMapper when it is an AdventureStartException, and Unknown otherwise.
 */
package velvelor.downloadresource

import app.flow2.AdventureStartException
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper

class ErrorStateFactory(private val state: DownloadResourceEvent): () -> OnErrorDialogArgs {
    override fun invoke(): OnErrorDialogArgs {
        // Any other event type makes this cast throw ClassCastException.
        val effect = state as ShowErrorDialogEffect
        val error = effect.error
        return OnErrorDialogArgs(
            operation = effect.operation,
            type = when(error) {
                is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(error)
                else -> ErrorDialogV2.Type.Unknown
            }
        )
    }
}
