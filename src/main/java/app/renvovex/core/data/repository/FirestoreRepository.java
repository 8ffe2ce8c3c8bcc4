package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The ticket booking's Firestore access (the booking view model's TermsUseCase): the database and
 * the shared scope, and currentSession, the cached flow of the booking's terms and conditions
 * (termsFlow, built once by MainViewModelTermsLoader).
 */
public final class FirestoreRepository {
   /**
    * Starts null and is the only non-final field; every collaborator below stays fixed once the
    * constructor has run.
    */
   public kotlinx.coroutines.flow.StateFlow currentSession;
   public final kotlinx.coroutines.CoroutineScope externalScope;
   public final FirebaseFirestore firestore;
   public final app.flow2.ErrorReporter apiService;
   public final tracking.CrashlyticsWrapper helper;

   public final FirebaseFirestore getDatabase() { return this.firestore; }
   public final kotlinx.coroutines.CoroutineScope getScope() { return this.externalScope; }
   public final kotlinx.coroutines.flow.StateFlow getTermsFlow() { return this.currentSession; }
   public final void setTermsFlow(kotlinx.coroutines.flow.StateFlow flow) { this.currentSession = flow; }

   public FirestoreRepository(kotlinx.coroutines.CoroutineScope externalScope, FirebaseFirestore firestore, app.flow2.ErrorReporter apiService, tracking.CrashlyticsWrapper crashlyticsHelper) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalScope, "externalScope");
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
   }
}
