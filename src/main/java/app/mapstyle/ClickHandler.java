package app.mapstyle;

import kotlin.Unit;
import utils.CommonUtils;
import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import io.github.zenroria.lottie_dialog.InputSpec;
import io.github.zenroria.lottie_dialog.InputListener;
import kotlin.jvm.functions.Function1;
import databinding.AddCheckpointBinding;
import android.app.Dialog;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import app.map.checkpoint.AddCheckpointAction;
import app.map.checkpoint.ObserveAdventureJob;
import app.renvovex.feature.adventurev2.view.AddCheckpointFragment;
import app.renvovex.feature.adventurev2.viewmodel.AddCheckpointViewModel;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import app.belmetra.PlayerAdapter;
import app.belmetra.StoryViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.ResultKt;
import app.viewmodel.ViewModelScopes;
import scope.ScopeWrapper;

/**
 * One listener class serves four unrelated clicks. kind picks the branch and decides how target,
 * payload and extra are cast. Any kind other than 0, 1 or 2 takes the password-toggle branch, so a
 * wrong kind fails with a ClassCastException rather than being ignored.
 */
public final class ClickHandler implements View.OnClickListener {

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
        AddCheckpointFragment addCheckpointFragment = (AddCheckpointFragment) target;

        Location location = (Location) payload;

        AddCheckpointBinding viewBinding = (AddCheckpointBinding) extra;

        CommonUtils.checkParameterNotNull(addCheckpointFragment, "this$0");

        CommonUtils.checkParameterNotNull(location, "$location");

        CommonUtils.checkParameterNotNull(viewBinding, "$this_viewBinding");

        int i = AddCheckpointFragment.DEFAULT_VALUE;

        kotlin.Lazy viewModelLazy = addCheckpointFragment.mapViewModel;

        MapViewModel mapViewModel = (MapViewModel) viewModelLazy.getValue();

        // Adventure observation is launched in the map view model's scope, so it keeps running
        // after this click handler returns.
        kotlinx.coroutines.BuildersKt.launch(ViewModelScopes.viewModelScope(mapViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveAdventureJob(mapViewModel, null));

        AddCheckpointViewModel checkpointViewModel = (AddCheckpointViewModel) addCheckpointFragment.checkpointViewModel.getValue();

        // Both ids and the name text are read at click time, not when the listener was created.
        String destinationId = ((MapViewModel) viewModelLazy.getValue()).getDestinationId();

        String adventureId = ((MapViewModel) viewModelLazy.getValue()).getAdventureId();

        TextInputEditText textInputEditText = viewBinding.edtName;

        CommonUtils.checkNotNullWithMessage(textInputEditText, "edtName");

        AddCheckpointAction addCheckpointAction = new AddCheckpointAction(checkpointViewModel, adventureId, destinationId, location, String.valueOf(textInputEditText.getText()), null);

        checkpointViewModel.runAction(checkpointViewModel.addCheckpointState, true, addCheckpointAction);

        return;

      case 1:
        StoryViewHolder storyViewHolder = (StoryViewHolder) target;

        PlayerAdapter playerAdapter = (PlayerAdapter) payload;

        LottieAnimationView lottieAnimationView = (LottieAnimationView) extra;

        int i2 = StoryViewHolder.viewType;

        CommonUtils.checkParameterNotNull(storyViewHolder, "this$0");

        CommonUtils.checkParameterNotNull(playerAdapter, "this$1");

        CommonUtils.checkParameterNotNull(lottieAnimationView, "$this_apply");

        Player player = storyViewHolder.videoPlayer.getPlayer();

        // Nothing happens when no player is attached, when it is already playing, or while it is
        // still loading. Repeated taps therefore never restart playback.
        if (player != null) {

          BasePlayer basePlayer = (BasePlayer) player;

          if (!basePlayer.isPlaying()) {

            ExoPlayer exoPlayerImpl = (ExoPlayer) player;

            if (!exoPlayerImpl.isLoading()) {

              RecyclerView recyclerView = playerAdapter.recyclerView;

              if (recyclerView != null) {

                // Visible holders are refreshed before this one starts. The refresh is skipped
                // when the adapter is not attached to a RecyclerView.
                playerAdapter.refreshVisibleHolders(recyclerView);
              }

              ExoPlayer exoPlayerImpl2 = (ExoPlayer) basePlayer;

              // Audio focus is requested with play-when-ready set to true. The returned focus
              // state is forwarded so that updatePlayWhenReady can act on it.
              // That is what ExoPlayer.play() does.
              exoPlayerImpl2.play();

              // The animation is hidden and the container becomes clickable only on the path where
              // playback was started.
              ScopeWrapper.hide(lottieAnimationView);
              storyViewHolder.container.setClickable(true);
            }
          }
        }
        return;

      case 2:
        InputSpec inputSpecBuilder = (InputSpec) target;

        InputListener inputListener = (InputListener) payload;

        Dialog dialog = (Dialog) extra;

        CommonUtils.checkParameterNotNull(inputSpecBuilder, "this$0");

        CommonUtils.checkParameterNotNull(inputListener, "$inputListener");

        CommonUtils.checkParameterNotNull(dialog, "$dialog");

        String str = inputSpecBuilder.text;

        // There is no callback when nothing has been typed.
        if (str != null) {

          Function1 function1 = inputSpecBuilder.validator;

          if (function1 != null) {

            // With a validator, its Boolean result is the validity flag. unit stays null only when
            // there is no validator, so the fallback call below passes true only in that case.
            inputListener.onInput(dialog, str, (Boolean) function1.invoke(str));

            unit = Unit.INSTANCE;
          }

          if (unit == null) {

            inputListener.onInput(dialog, str, true);
          }
        }
        return;

      default:
        EditText editText = (EditText) target;

        InputSpec inputSpecBuilder2 = (InputSpec) payload;

        ImageButton imageButton = (ImageButton) extra;

        CommonUtils.checkParameterNotNull(editText, "$editText");

        CommonUtils.checkParameterNotNull(inputSpecBuilder2, "this$0");

        CommonUtils.checkParameterNotNull(imageButton, "$btnExtra");

        int inputType = editText.getInputType();

        // Toggles between a hidden password (129) and a visible password (145)
        if (inputType != 129) {

          if (inputType == 145) {

            editText.setInputType(129);
          }

        } else {

          editText.setInputType(145);
        }

        // Runs after every toggle attempt, including when the input type was neither password type
        // and so was left unchanged.
        inputSpecBuilder2.refreshExtraButton(imageButton, editText);

        return;
    }
  }
}
