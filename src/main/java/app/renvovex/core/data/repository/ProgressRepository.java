/*
 * Dependency holder for marketplace progress data. It keeps a DataStore, the external coroutine
 * scope, Firestore, an error reporter, a crash reporter, a preferences key for the last update
 * time, and two StateFlow slots that start null. Other classes read from it:
 * MarketplaceRefreshAction launches its load in this scope, and PreferenceTimestampAction writes
 * the current time under this key.
 */
package app.renvovex.core.data.repository;

import androidx.datastore.preferences.core.Preferences;
import utils.CommonUtils;
import androidx.datastore.core.DataStore;
import kotlinx.coroutines.flow.StateFlow;
import tracking.CrashlyticsWrapper;
import app.flow2.ErrorReporter;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressRepository {
   public final DataStore dispatchers;
   public final CoroutineScope externalScope;
   public final FirebaseFirestore firestore;
   public final ErrorReporter errorReporter;
   public final CrashlyticsWrapper crashlytics;
   /**
    * Key under which PreferenceTimestampAction stores the current time in milliseconds as a Long.
    */
   public final Preferences.Key lastUpdateTimestampKey;
   /**
    * Starts null; the constructor leaves both flow slots unassigned, so callers must handle null
    * until a setter runs.
    */
   public kotlinx.coroutines.flow.StateFlow progressFlow;
   public kotlinx.coroutines.flow.StateFlow updateFlow;

   // The same fields under the names the marketplace callers use: the cached categories flow is
   // progressFlow and the cached products flow is updateFlow; clearing the "error" field drops the
   // failed flow so the next load builds it again.
   public final FirebaseFirestore getDatabase() { return this.firestore; }
   public final CoroutineScope getScope() { return this.externalScope; }
   public final ErrorReporter getExceptionFactory() { return this.errorReporter; }
   public final CrashlyticsWrapper getErrorLogger() { return this.crashlytics; }
   public final StateFlow getCategoriesFlow() { return this.progressFlow; }
   public final void setCategoriesFlow(StateFlow flow) { this.progressFlow = flow; }
   /**
    * Returns the same object as getCategoriesFlow, so setCategoriesError(null) also makes
    * getCategoriesFlow return null.
    */
   public final StateFlow getCategoriesError() { return this.progressFlow; }
   public final void setCategoriesError(StateFlow flow) { this.progressFlow = flow; }
   public final StateFlow getProductsFlow() { return this.updateFlow; }
   public final void setProductsFlow(StateFlow flow) { this.updateFlow = flow; }
   /**
    * Same object as getProductsFlow; a value set through either setter is what both getters
    * return.
    */
   public final StateFlow getProductsError() { return this.updateFlow; }
   public final void setProductsError(StateFlow flow) { this.updateFlow = flow; }

   public ProgressRepository(DataStore dispatchers, CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter errorReporter, CrashlyticsWrapper crashlytics) {
      super();
      // Only externalScope goes through checkParameterNotNull; the other four arguments are stored
      // without a check.
      CommonUtils.checkParameterNotNull(externalScope, "externalScope");
      this.dispatchers = dispatchers;
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.errorReporter = errorReporter;
      this.crashlytics = crashlytics;
      new HashMap();
      this.lastUpdateTimestampKey = new Preferences.Key("marketplace_last_update_timestamp");
   }
}
