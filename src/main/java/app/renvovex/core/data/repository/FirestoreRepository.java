package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

public final class FirestoreRepository {
   /**
    * Starts null and is the only non-final field; every collaborator below stays fixed once the
    * constructor has run.
    */
   public kotlinx.coroutines.flow.StateFlow termsFlow;
   public final kotlinx.coroutines.CoroutineScope scope;
   public final FirebaseFirestore database;
   public final app.flow2.ErrorReporter apiService;
   public final tracking.CrashlyticsWrapper helper;

   public FirestoreRepository(kotlinx.coroutines.CoroutineScope externalScope, FirebaseFirestore firestore, app.flow2.ErrorReporter apiService, tracking.CrashlyticsWrapper crashlyticsHelper) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalScope, "externalScope");
      this.scope = externalScope;
      this.database = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
   }
}
