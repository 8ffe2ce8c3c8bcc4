/*
 * Holds what a place flow needs: a coroutine scope, a Firestore instance, an error reporter and a
 * crash reporter, plus a mutable flowCache slot that starts null.
 */
package app.renvovex.core.data.repository;

import utils.CommonUtils;
import tracking.CrashlyticsWrapper;
import app.flow2.ErrorReporter;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlinx.coroutines.CoroutineScope;

public final class PlaceFlowFactory {
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter apiExceptionAdapter;
    public final CrashlyticsWrapper crashlytics;
    /**
     * Not set by the constructor, so it is null until some caller assigns it.
     */
    public kotlinx.coroutines.flow.StateFlow flowCache;

    public PlaceFlowFactory(CoroutineScope coroutineScope, FirebaseFirestore firebaseFirestore, ErrorReporter apiExceptionAdapter, CrashlyticsWrapper crashlytics) {
        // Only externalScope and apiExceptionAdapter go through checkParameterNotNull; firestore
        // and crashlytics are stored without a check.
        CommonUtils.checkParameterNotNull(coroutineScope, "externalScope");
        CommonUtils.checkParameterNotNull(apiExceptionAdapter, "apiExceptionAdapter");
        this.externalScope = coroutineScope;
        this.firestore = firebaseFirestore;
        this.apiExceptionAdapter = apiExceptionAdapter;
        this.crashlytics = crashlytics;
    }
}
