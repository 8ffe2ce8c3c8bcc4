/*
 * Holds what a repository works with: a coroutine scope, a Firestore instance, an error reporter
 * and a crash-reporting wrapper. It also creates two HashMaps per instance, both empty at
 * construction. getCache and getScope expose cacheByKey and the scope.
 */
package app.renvovex.core.data.repository;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;

public final class CachedRepository {
   public final kotlinx.coroutines.CoroutineScope externalScope;
   public final FirebaseFirestore firestore;
   public final app.flow2.ErrorReporter apiService;
   public final tracking.CrashlyticsWrapper helper;
   public final HashMap pendingByKey;
   public final HashMap cacheByKey;

   // As the business place repository: the flows cached by destination and place id, and the
   // shared scope.
   public final HashMap getCache() { return this.cacheByKey; }
   public final kotlinx.coroutines.CoroutineScope getScope() { return this.externalScope; }

   public CachedRepository(kotlinx.coroutines.CoroutineScope externalScope, FirebaseFirestore firestore, app.flow2.ErrorReporter apiService, tracking.CrashlyticsWrapper crashlyticsHelper) {
      // Only externalScope is checked for null; the other three arguments are stored exactly as
      // given, null included.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalScope, "externalScope");
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.apiService = apiService;
      this.helper = crashlyticsHelper;
      this.pendingByKey = new HashMap();
      this.cacheByKey = new HashMap();
   }
}
