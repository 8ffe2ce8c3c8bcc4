/*
 * Handles taps on the delete-checkpoint dialog's buttons, with one class serving both. Kind 0
 * dismisses the fragment. Any other kind gets the fragment's view model through its delegate and
 * runs a DeleteCheckpointAction against the current UI state.
 */
package app.mapstyle;

import android.view.View;

import app.map.checkpoint.DeleteCheckpointAction;
import app.renvovex.feature.adventurev2.view.DeleteCheckpointFragment;
import app.renvovex.feature.adventurev2.viewmodel.DeleteCheckpointViewModel;

public final class DeleteCheckpointClickListener implements View.OnClickListener {
    public final DeleteCheckpointFragment fragment;
    public final int kind;

    public DeleteCheckpointClickListener(DeleteCheckpointFragment deleteCheckpointFragment, int kind) {
        this.kind = kind;
        this.fragment = deleteCheckpointFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeleteCheckpointFragment deleteCheckpointFragment = this.fragment;
        switch (this.kind) {
            case 0:
                deleteCheckpointFragment.dismiss();
                return;
            default: {
                // The view model is looked up at click time rather than stored, so the listener
                // keeps only the fragment and its kind.
                DeleteCheckpointViewModel viewModel = (DeleteCheckpointViewModel) deleteCheckpointFragment.viewModelDelegate.getValue();
                DeleteCheckpointAction action = new DeleteCheckpointAction(viewModel, null);
                viewModel.execute(viewModel.uiState, true, action);
                return;
            }
        }
    }
}
