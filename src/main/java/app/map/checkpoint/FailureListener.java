/*
 * Adapts a task failure callback to one of several owners, chosen by an integer kind fixed at
 * construction. onFailure casts the stored target to the type that kind expects and hands it the
 * exception, so a target of the wrong type fails with ClassCastException.
 */
package app.map.checkpoint;

import channels.ChannelCoroutine;
import emitters.ResultEmitter;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.mapbox.common.movement.GoogleActivityRecognition;

public final class FailureListener implements OnFailureListener {
   public final int kind;
   public final Object target;

   public FailureListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onFailure(Exception e) {
      int kind = this.kind;
      Object target = this.target;
      // The kind selects which owner the failure is handed to.
      switch(kind) {
      case 0:
         ((ChannelCoroutine) target).close(e);
         return;
      case 1:
         // The emitter is failed first and completed afterwards, in that order.
         ResultEmitter emitter = (ResultEmitter) target;
         emitter.fail(e);
         emitter.complete();
         return;
      case 2:
         RemoteConfigManager.a((RemoteConfigManager) target, e);
         return;
      default:
         GoogleActivityRecognition.Companion.b((String) target, e);
         return;
      }
   }
}
