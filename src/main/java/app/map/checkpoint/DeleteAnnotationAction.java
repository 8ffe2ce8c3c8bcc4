/*
 * Runs as a one-argument suspend block that sets the name field of the currently shown checkpoint
 * to the captured string. It reads the signed-in user id from the session and the adventure and
 * checkpoint ids from the view model's observable values. It then builds the checkpoint document
 * reference through the repository and issues an update on it. invoke creates a copy bound to the
 * caller's continuation, runs it at once and returns Unit. Nothing suspends, so the update is only
 * started and never awaited.
 */
package app.map.checkpoint;

import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.repository.CheckpointRepository;
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import com.google.firebase.firestore.DocumentReference;
import app.flow2.ErrorResult;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import strings.StringUtils;


public final class DeleteAnnotationAction extends SuspendLambda implements Function1<Object, Object> {
   public final AnnotationDetailViewModel model;
   /**
    * Holds the new value for the name field; it must be non-null by the time the body runs.
    */
   public final String name;

   public DeleteAnnotationAction(AnnotationDetailViewModel model, String name, Continuation completion) {
      super(1, completion);
      this.model = model;
      this.name = name;
   }

   @Override
   public final Continuation create(Continuation completion) {
      Continuation action = new DeleteAnnotationAction(this.model, this.name, completion);
      return action;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         AnnotationDetailViewModel model = this.model;
         String userId = model.session.currentUserId();
         // When no user is signed in, the block aborts with ErrorResult before any id is read.
         if (userId == null) {
            throw new ErrorResult(null, null);
         }

         // Writes the new name to the shown checkpoint.
         String adventureId = (String) model.adventureId.getValue();
         String checkpointId = (String) model.checkpointId.getValue();
         CheckpointRepository checkpointRepository = model.checkpointRepository;
         // A null adventure or checkpoint id fails these checks and ends the block with an
         // exception, whereas a blank checkpoint id only skips the write below.
         CommonUtils.checkParameterNotNull(adventureId, "adventureId");
         CommonUtils.checkParameterNotNull(checkpointId, "checkpointId");
         String name = this.name;
         CommonUtils.checkParameterNotNull(name, "name");
         // A blank checkpoint id is skipped without error.
         if (!StringUtils.isBlank(checkpointId)) {
            DocumentReference document = checkpointRepository.checkpointDocument(userId, adventureId, checkpointId);
            String field = Checkpoint.Field.Name.invoke();
            // The task returned by the update is discarded, so a failed write is not reported back
            // to this block.
            document.update(field, name);
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // Rethrows any failure as it is, without wrapping.
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object invoke(Object p1) {
      DeleteAnnotationAction action = (DeleteAnnotationAction) this.create((Continuation) p1);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
