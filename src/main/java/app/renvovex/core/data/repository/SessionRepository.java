package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;

public final class SessionRepository {
   /**
    * Starts null and is the only non-final field; every collaborator below stays fixed once the
    * constructor has run.
    */
   public kb.v0_2 currentSession;
   public final hb.z_2 externalScope;
   public final FirebaseFirestore firestore;
   public final i1.j_2 apiService;
   public final g1.b_2 helper;

   public SessionRepository(hb.z_2 externalScope, FirebaseFirestore firestore, i1.j_2 apiService, g1.b_2 crashlyticsHelper) {
      L9.b_2.D(externalScope, "externalScope");
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
   }
}
