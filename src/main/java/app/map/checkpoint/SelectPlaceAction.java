/*
 * Runs as a two-argument suspend block that stores the captured place as a checkpoint under the
 * string it receives. create copies the action and keeps that string in name. invokeSuspend builds
 * the checkpoint from the model's author id and author name and adds it through the repository.
 * invoke runs the body at once and returns Unit.
 */
package app.map.checkpoint;

import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.model.Place;
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel;
import coroutines.Continuation;
import app.renvovex.config.CheckpointFactory;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import coroutines.internal.SuspendLambda;
import lang.Unit;
import results.ResultKt;

public final class SelectPlaceAction extends SuspendLambda implements Function2 {
   /**
    * Typed as Object because create stores the raw argument; invokeSuspend casts it to String.
    */
   public Object name;
   public final MapViewModel model;
   public final Place place;

   public SelectPlaceAction(MapViewModel model, Place place, Continuation completion) {
      super(2, completion);
      this.model = model;
      this.place = place;
   }

   @Override
   public final Continuation create(Object p1, Continuation completion) {
      SelectPlaceAction action = new SelectPlaceAction(this.model, this.place, completion);
      action.name = p1;
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      String name = (String) this.name;
      MapViewModel model = this.model;
      String authorId = model.authorId();
      String authorName = model.authorName();
      // Stores the selected place as a checkpoint.
      Checkpoint checkpoint = CheckpointFactory.createCheckpoint(authorId, authorName, this.place, false);
      model.checkpointRepository.addCheckpoint(name, checkpoint);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a String, or this cast fails before any checkpoint is built.
      SelectPlaceAction action = (SelectPlaceAction) this.create((String) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }
}
