// First-commit branches of ClickHandler that can't compile, left out of the build
// (excluded-sources.txt): kind 1 starts a story video through ExoPlayerImpl internals
// (verifyApplicationThread, playbackInfo, audioFocusManager, updatePlayWhenReady) and kinds 2 and
// the default branch read dialogs.InputSpecBuilder, a class that exists nowhere in the tree.
// Nothing in the build constructs a ClickHandler with a kind other than 0 (BindingLambda's add
// checkpoint button).
package app.mapstyle;

import core.Unit;
import utils.CommonUtils;
import helpers.CoroutineScopes;
import player.BasePlayer;
import player.ExoPlayerImpl;
import player.Player;
import dialogs.InputSpecBuilder;
import dialogs.InputListener;
import functions.Function1;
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

import support.ResultKt;
import scopes.ViewModelScopes;
import views.ScopeWrapper;

/**
 * kind selects the branch of onClick. target, payload and extra are the three captured objects
 * each branch casts to its own types, with a different role in each branch; a mismatched set
 * throws ClassCastException.
 */
abstract class ClickHandlerAside implements View.OnClickListener {

  public final int kind;

  public final Object target;

  public final Object payload;

  public final Object extra;


  @Override
  public void onClick(View view) {

    Unit unit = null;

    int kind = this.kind;

    Object extra = this.extra;

    Object payload = this.payload;

    Object target = this.target;

    switch (kind) {

      // Story playback. Nothing happens when there is no player, when it is already playing, or
      // while its playback info reports loading.
      case 1:
        StoryViewHolder storyViewHolder = (StoryViewHolder) target;

        PlayerAdapter playerAdapter = (PlayerAdapter) payload;

        LottieAnimationView lottieAnimationView = (LottieAnimationView) extra;

        int i2 = StoryViewHolder.viewType;

        CommonUtils.checkParameterNotNull(storyViewHolder, "this$0");

        CommonUtils.checkParameterNotNull(playerAdapter, "this$1");

        CommonUtils.checkParameterNotNull(lottieAnimationView, "$this_apply");

        Player player = storyViewHolder.videoPlayer.getPlayer();

        if (player != null) {

          BasePlayer basePlayer = (BasePlayer) player;

          if (!basePlayer.isPlaying()) {

            ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) player;

            exoPlayerImpl.verifyApplicationThread();

            if (!exoPlayerImpl.playbackInfo.isLoading) {

              // The adapter's visible holders are refreshed before this player starts, but only
              // while the adapter currently holds a RecyclerView.
              RecyclerView recyclerView = playerAdapter.recyclerView;

              if (recyclerView != null) {

                playerAdapter.refreshVisibleHolders(recyclerView);
              }

              ExoPlayerImpl exoPlayerImpl2 = (ExoPlayerImpl) basePlayer;

              exoPlayerImpl2.verifyApplicationThread();

              // updateAudioFocus is called with the current playback state and true. Its result e
              // goes to updatePlayWhenReady with a second code that is 1 when e is 1 and 2 for any
              // other e.
              int e = exoPlayerImpl2.audioFocusManager.updateAudioFocus(exoPlayerImpl2.getPlaybackState(), true);

              int i3 = e != 1 ? 2 : 1;

              exoPlayerImpl2.updatePlayWhenReady(true, e, i3);

              // The animation is hidden and the container made clickable only after playback was
              // requested; the early exits above leave both unchanged.
              ScopeWrapper.hide(lottieAnimationView);
              storyViewHolder.container.setClickable(true);
            }
          }
        }
        return;

      // Input confirmation; a null currentInput skips the listener entirely.
      case 2:
        InputSpecBuilder inputSpecBuilder = (InputSpecBuilder) target;

        InputListener inputListener = (InputListener) payload;

        Dialog dialog = (Dialog) extra;

        CommonUtils.checkParameterNotNull(inputSpecBuilder, "this$0");

        CommonUtils.checkParameterNotNull(inputListener, "$inputListener");

        CommonUtils.checkParameterNotNull(dialog, "$dialog");

        String str = inputSpecBuilder.currentInput;

        if (str != null) {

          Function1 function1 = inputSpecBuilder.validator;

          // With a validator, its Boolean result is passed and unit is set, which skips the
          // fallback below. Without a validator the input is reported as true. Example: a
          // validator returning false for "ab" gives one call onInput(dialog, "ab", false).
          if (function1 != null) {

            inputListener.onInput(dialog, str, (Boolean) function1.invoke(str));

            unit = Unit.INSTANCE;
          }

          if (unit == null) {

            inputListener.onInput(dialog, str, true);
          }
        }
        return;

      // Every kind other than 1 and 2 lands here.
      default:
        EditText editText = (EditText) target;

        InputSpecBuilder inputSpecBuilder2 = (InputSpecBuilder) payload;

        ImageButton imageButton = (ImageButton) extra;

        CommonUtils.checkParameterNotNull(editText, "$editText");

        CommonUtils.checkParameterNotNull(inputSpecBuilder2, "this$0");

        CommonUtils.checkParameterNotNull(imageButton, "$btnExtra");

        int inputType = editText.getInputType();

        // Toggles between a hidden password (129) and a visible password (145)
        if (inputType != 129) {

          // Any input type other than 129 or 145 is left as it is.
          if (inputType == 145) {

            editText.setInputType(129);
          }

        } else {

          editText.setInputType(145);
        }

        // Runs whether or not the type changed, so the extra button is refreshed against the edit
        // text's type after every tap.
        inputSpecBuilder2.refreshExtraButton(imageButton, editText);

        return;
    }
  }
}
