package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;

public final class CachedRepository {
   public final hb.z_2 externalScope;
   public final FirebaseFirestore firestore;
   public final i1.j_2 apiService;
   public final g1.b_2 helper;
   public final HashMap pendingByKey;
   public final HashMap cacheByKey;

   public CachedRepository(hb.z_2 externalScope, FirebaseFirestore firestore, i1.j_2 apiService, g1.b_2 crashlyticsHelper) {
      L9.b_2.D(externalScope, "externalScope");
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
      // Each instance gets its own empty maps, so two repositories never share pending or cached
      // entries by key.
      this.pendingByKey = new HashMap();
      this.cacheByKey = new HashMap();
   }
}
