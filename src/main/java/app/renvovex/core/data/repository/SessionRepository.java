package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

public final class SessionRepository {
   /**
    * Starts null and is the only non-final field; every collaborator below stays fixed once the
    * constructor has run.
    */
   public kotlinx.coroutines.flow.StateFlow currentSession;
   public final kotlinx.coroutines.CoroutineScope externalScope;
   public final FirebaseFirestore firestore;
   public final app.flow2.ErrorReporter apiService;
   public final tracking.CrashlyticsWrapper helper;

   public SessionRepository(kotlinx.coroutines.CoroutineScope externalScope, FirebaseFirestore firestore, app.flow2.ErrorReporter apiService, tracking.CrashlyticsWrapper crashlyticsHelper) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalScope, "externalScope");
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
   }
}
