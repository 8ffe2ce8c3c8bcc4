/*
 * Click listener that asks the fragment's MapViewModel to switch the map style. Index 0 loads the
 * Mapbox streets style URL, and every other index loads the outdoors style. The load runs as a
 * MapLoadJob launched in the view model's viewModelScope, so it is cancelled when that view model
 * is cleared.
 */
package app.mapstyle;

import android.view.View;

import app.map.checkpoint.MapLoadJob;
import app.renvovex.feature.adventurev2.view.SelectMapStyleFragment;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;

public final class MapStyleClickListener implements View.OnClickListener {
    public final int styleIndex;
    public final SelectMapStyleFragment fragment;

    public MapStyleClickListener(SelectMapStyleFragment fragment, int styleIndex) {
        this.styleIndex = styleIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects streets. Any other value, including a negative one, falls to the outdoors
        // branch.
        switch (styleIndex) {
            case 0:
                SelectMapStyleFragment streetsFragment = fragment;
                int initialValue = SelectMapStyleFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(streetsFragment, "this$0");
                // Reading viewModel.getValue() resolves the fragment's lazily created view model.
                // The fragment must therefore be attached when the click arrives.
                MapViewModel viewModel = (MapViewModel) streetsFragment.viewModel.getValue();
                // The trailing null is passed straight to the MapLoadJob constructor, together
                // with the view model and the style URL.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MapLoadJob(viewModel, "mapbox://styles/mapbox/streets-v11", null));
                break;

            default:
                SelectMapStyleFragment outdoorsFragment = fragment;
                int outdoorsInitialValue = SelectMapStyleFragment.INITIAL_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outdoorsFragment, "this$0");
                MapViewModel outdoorsViewModel = (MapViewModel) outdoorsFragment.viewModel.getValue();
                // Same launch as the streets branch, differing only in the style URL.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(outdoorsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MapLoadJob(outdoorsViewModel, "mapbox://styles/mapbox/outdoors-v11", null));
                break;
        }
    }
}
