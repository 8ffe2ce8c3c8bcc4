package app.renvovex.core.data.repository;

import androidx.datastore.preferences.core.Preferences;
import utils.CommonUtils;
import collectors.CoroutineDispatchers;
import tracking.CrashlyticsWrapper;
import app.flow2.ErrorReporter;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressRepository {
   public final CoroutineDispatchers dispatchers;
   public final CoroutineScope externalScope;
   public final FirebaseFirestore firestore;
   public final ErrorReporter errorReporter;
   public final CrashlyticsWrapper crashlytics;
   public final Preferences.Key lastUpdateTimestampKey;
   public kotlinx.coroutines.flow.StateFlow progressFlow;
   public kotlinx.coroutines.flow.StateFlow updateFlow;

   public ProgressRepository(CoroutineDispatchers dispatchers, CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter errorReporter, CrashlyticsWrapper crashlytics) {
      super();
      // Only externalScope is null-checked here; the other dependencies are stored exactly as
      // given.
      CommonUtils.checkParameterNotNull(externalScope, "externalScope");
      this.dispatchers = dispatchers;
      this.externalScope = externalScope;
      this.firestore = firestore;
      this.errorReporter = errorReporter;
      this.crashlytics = crashlytics;
      new HashMap();
      // PreferenceTimestampAction writes under this key. Renaming the key leaves values stored
      // under the old name unread.
      this.lastUpdateTimestampKey = new Preferences.Key("marketplace_last_update_timestamp");
   }
}
