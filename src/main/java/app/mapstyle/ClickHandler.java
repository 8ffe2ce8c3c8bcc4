/*
 * Handles a click on the add-checkpoint form by casting its three generic slots according to kind.
 * On kind 0 it first starts an adventure-observing job in the map view model's scope. It then
 * builds an AddCheckpointAction from the map view model's adventure and destination ids, the
 * location and the name typed into edtName, and runs that action through the checkpoint view model
 * against addCheckpointState.
 */
package app.mapstyle;

import kotlin.Unit;
import utils.CommonUtils;
import databinding.AddCheckpointBinding;
import android.location.Location;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;

import app.map.checkpoint.AddCheckpointAction;
import app.map.checkpoint.ObserveAdventureJob;
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment;
import app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.ResultKt;
import app.viewmodel.ViewModelScopes;

public final class ClickHandler implements View.OnClickListener {

  /**
   * Selects the branch of onClick, and so how target, payload and extra are cast.
   */
  public final int kind;

  public final Object target;

  public final Object payload;

  public final Object extra;

  public ClickHandler(Object target, Object payload, Object extra, int kind) {

    this.kind = kind;

    this.target = target;

    this.payload = payload;

    this.extra = extra;
  }

  @Override
  public void onClick(View view) {

    Unit unit = null;

    int kind = this.kind;

    Object extra = this.extra;

    Object payload = this.payload;

    Object target = this.target;

    switch (kind) {

      case 0:
        // The casts assume the kind-0 layout: the target is the fragment, the payload a Location
        // and the extra the binding. A mismatch throws ClassCastException.
        AddCheckpointFragment addCheckpointFragment = (AddCheckpointFragment) target;

        Location location = (Location) payload;

        AddCheckpointBinding viewBinding = (AddCheckpointBinding) extra;

        // Each slot is checked for null before use, so a missing value fails here rather than
        // deeper inside the view models.
        CommonUtils.checkParameterNotNull(addCheckpointFragment, "this$0");

        CommonUtils.checkParameterNotNull(location, "$location");

        CommonUtils.checkParameterNotNull(viewBinding, "$this_viewBinding");

        int i = AddCheckpointFragment.DEFAULT_VALUE;

        kotlin.Lazy viewModelLazy = addCheckpointFragment.mapViewModel;

        // The lazy is resolved on first access, and the later getValue calls below return the same
        // view model.
        MapViewModel mapViewModel = (MapViewModel) viewModelLazy.getValue();

        // The observer job is launched and not awaited, so it may still be running when the
        // checkpoint action starts below.
        kotlinx.coroutines.BuildersKt.launch(ViewModelScopes.viewModelScope(mapViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveAdventureJob(mapViewModel, null));

        AddCheckpointViewModel checkpointViewModel = (AddCheckpointViewModel) addCheckpointFragment.checkpointViewModel.getValue();

        String destinationId = ((MapViewModel) viewModelLazy.getValue()).getDestinationId();

        String adventureId = ((MapViewModel) viewModelLazy.getValue()).getAdventureId();

        TextInputEditText textInputEditText = viewBinding.edtName;

        CommonUtils.checkNotNullWithMessage(textInputEditText, "edtName");

        // The name is read at click time, so the action gets whatever the field holds when it is
        // pressed.
        AddCheckpointAction addCheckpointAction = new AddCheckpointAction(checkpointViewModel, adventureId, destinationId, location, String.valueOf(textInputEditText.getText()), null);

        checkpointViewModel.runAction(checkpointViewModel.addCheckpointState, true, addCheckpointAction);

        return;

      // Kinds 1, 2 and the default branch are in ClickHandlerAside, outside the build: nothing
      // builds a ClickHandler with a kind other than 0.
    }
  }
}
