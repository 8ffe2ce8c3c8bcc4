package app.map.checkpoint;

import app.renvovex.core.data.model.Checkpoint;
import app.renvovex.core.data.repository.CheckpointRepository;
import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel;
import utils.CommonUtils;
import kotlin.coroutines.Continuation;
import documents.DocumentHandle;
import app.flow2.ErrorResult;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import strings.StringUtils;
import uistate.SelectionItem;
import uistate.SelectionState;

import java.util.List;

/**
 * Sets the given name on every checkpoint listed in the current detail selection, for the
 * signed-in user.
 */
public final class DeleteAnnotationAction extends SuspendLambda implements Function1<Object, Object> {
   public final AnnotationDetailViewModel model;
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
         if (userId == null) {
            // Fails before any document is touched.
            throw new ErrorResult(null, null);
         }

         SelectionState state = (SelectionState) model.detail.getValue();
         // A null state or null item list writes nothing and returns Unit.
         if (state != null) {
            List items = state.items;
            if (items != null) {
               // Writes the new name to every checkpoint of the shown detail.
               for (SelectionItem item : (List<SelectionItem>) items) {
                  // The adventure id is read again for each item. A null id or name fails on the
                  // first item, but a null checkpoint id on a later item fails after earlier items
                  // were already updated.
                  String adventureId = (String) model.adventureId.getValue();
                  String checkpointId = item.id;
                  CheckpointRepository checkpointRepository = model.checkpointRepository;
                  CommonUtils.checkParameterNotNull(adventureId, "adventureId");
                  CommonUtils.checkParameterNotNull(checkpointId, "checkpointId");
                  String name = this.name;
                  CommonUtils.checkParameterNotNull(name, "name");
                  // Blank checkpoint ids are skipped without error.
                  if (!StringUtils.isBlank(checkpointId)) {
                     DocumentHandle document = checkpointRepository.checkpointDocument(userId, adventureId, checkpointId);
                     String field = Checkpoint.Field.Name.invoke();
                     document.update(new Object[0], name, field);
                  }
               }
            }
         }

         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final Object invoke(Object p1) {
      DeleteAnnotationAction action = (DeleteAnnotationAction) this.create((Continuation) p1);
      Unit unit = Unit.INSTANCE;
      // The body's result is dropped, so this always returns Unit.
      action.invokeSuspend(unit);
      return unit;
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
