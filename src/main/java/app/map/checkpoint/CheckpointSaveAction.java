/*
 * Handles one nested pair from a flow in two steps. First it saves the selected place as a
 * checkpoint under the string key. Then, unless the place was already selected, it posts a
 * PlaceSelection event with the place's display name, its matching type, its elevation and the
 * time elapsed since the adventure started. create copies the action and stores the incoming pair,
 * and invoke runs the body at once and returns Unit. The body has no suspension point, so the
 * repository write and the event post happen synchronously and in that order.
 */
package app.map.checkpoint;

import app.renvovex.core.data.model.Adventure;
import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.model.Place;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import app.renvovex.config.CheckpointFactory;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;
import strings.StringUtils;
import com.google.firebase.Timestamp;
import uistate.PlaceSelection;
import flow.FlowUtils;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.NoSuchElementException;

public final class CheckpointSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Holds an input shaped ((key, adventure), (place, alreadySelected)); create sets it and
    * invokeSuspend unpacks it.
    */
   public Object pair;
   public final MapViewModel model;

   public CheckpointSaveAction(MapViewModel model, Continuation completion) {
      super(2, completion);
      this.model = model;
   }

   @Override
   public final Continuation create(Object p1, Continuation completion) {
      CheckpointSaveAction action = new CheckpointSaveAction(this.model, completion);
      action.pair = p1;
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Pair outer = (Pair) this.pair;
      Pair key = (Pair) outer.getFirst();
      String value = (String) key.getFirst();
      Adventure adventure = (Adventure) key.getSecond();
      Pair selection = (Pair) outer.getSecond();
      Place place = (Place) selection.getFirst();
      boolean alreadySelected = (Boolean) selection.getSecond();
      MapViewModel model = this.model;
      // The first two factory arguments come from the model's adventureId() and destinationId()
      // results, in that order.
      String authorId = model.adventureId();
      String authorName = model.destinationId();
      int index = 0;
      Checkpoint checkpoint = CheckpointFactory.createCheckpoint(authorId, authorName, place, false);
      // The checkpoint is stored before the selection flag is checked, so a place that was already
      // selected is still written.
      model.checkpointRepository.addCheckpoint(value, checkpoint);
      if (!alreadySelected) {
         // Only the event path needs the adventure, so a null adventure fails here only when the
         // place was not already selected.
         CommonUtils.checkParameterNotNull(adventure, "adventure");
         String name = place.getGroupName();
         // A blank group name falls back to the place's own name; for example, a group name of " "
         // yields the place name.
         if (StringUtils.isBlank(name)) {
            name = place.getName();
         }

         Place.Type[] types = Place.Type.values();
         int length = types.length;

         // Finds the place type matching the place and posts it with the time since the adventure started.
         while (true) {
            // Running past the last type throws NoSuchElementException, so a place whose type
            // matches no Place.Type value ends the block after the checkpoint has already been
            // stored.
            if (index >= length) {
               throw new NoSuchElementException("Array contains no element matching the predicate.");
            }

            Place.Type type = types[index];
            // Compares each type's invoke() result with the place's type; the first match in
            // declaration order is used.
            if (CommonUtils.areEqual(type.invoke(), place.getType())) {
               int elevation = place.getElevation();
               Timestamp timestampStart = adventure.getTimestampStart();
               Duration difference = null;
               LocalDateTime start;
               if (timestampStart != null) {
                  start = FlowUtils.toLocalDateTime(timestampStart);
               } else {
                  start = null;
               }

               // A missing start timestamp leaves the difference null, and the difference then
               // becomes Duration.ZERO. For a start 90 minutes ago, the event carries PT1H30M.
               if (start != null) {
                  LocalDateTime now = LocalDateTime.now();
                  CommonUtils.checkNotNullWithMessage(now, "now()");
                  difference = Duration.between(start, now);
               }

               if (difference == null) {
                  difference = Duration.ZERO;
                  CommonUtils.checkNotNullWithMessage(difference, "ZERO");
               }

               PlaceSelection placeSelection = new PlaceSelection(name, type, elevation, difference);
               FlowUtils.post(model.placeEvents, placeSelection);
               break;
            }

            index++;
         }
      }

      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a Pair or this cast fails. The body's result is discarded and
      // Unit is returned regardless.
      CheckpointSaveAction action = (CheckpointSaveAction) this.create((Pair) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }
}
