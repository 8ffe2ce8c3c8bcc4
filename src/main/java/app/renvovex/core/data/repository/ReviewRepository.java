/*
 * Pairs a coroutine scope, a Firestore instance, an ErrorReporter and a CrashlyticsWrapper with
 * one cached StateFlow. The setter stores a flow built elsewhere, the getter returns it, and
 * getScope hands out the shared scope a flow can be started in.
 */
package app.renvovex.core.data.repository;

import app.flow2.ErrorReporter;
import tracking.CrashlyticsWrapper;
import kotlinx.coroutines.CoroutineScope;
import utils.CommonUtils;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlinx.coroutines.flow.StateFlow;

public final class ReviewRepository {
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter dataSource;
    public final CrashlyticsWrapper preferences;

    /**
     * Null from construction until setActiveStringResources is called; a later call overwrites the
     * earlier flow.
     */
    public StateFlow stateFlow;

    // As the string resource repository: the cached flow of active string resources and the
    // shared scope.
    public final StateFlow getActiveStringResources() { return this.stateFlow; }
    public final void setActiveStringResources(StateFlow flow) { this.stateFlow = flow; }
    public final CoroutineScope getScope() { return this.externalScope; }

    /**
     * Only externalScope is checked for null; firestore, dataSource and preferences are stored
     * without a check, so a null there surfaces only when used.
     */
    public ReviewRepository(CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter dataSource, CrashlyticsWrapper preferences) {
        CommonUtils.checkParameterNotNull(externalScope, "externalScope");
        this.externalScope = externalScope;
        this.firestore = firestore;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

}
