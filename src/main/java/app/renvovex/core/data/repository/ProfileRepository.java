/*
 * Bundles a coroutine scope, a Firestore instance, an ErrorReporter and a CrashlyticsWrapper with
 * one StateFlow slot. Code that builds the flow stores it with setCachedFlow, and later readers
 * get that same object back from getCachedFlow.
 */
package app.renvovex.core.data.repository;

import app.flow2.ErrorReporter;
import tracking.CrashlyticsWrapper;
import kotlinx.coroutines.CoroutineScope;
import utils.CommonUtils;
import com.google.firebase.firestore.FirebaseFirestore;
import kotlinx.coroutines.flow.StateFlow;

public final class ProfileRepository {
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter dataSource;
    public final CrashlyticsWrapper preferences;

    /**
     * Stays null until setCachedFlow runs, and each call replaces whatever was stored before.
     */
    public StateFlow stateFlow;

    // As the ticket booking benefit repository: the cached flow of active benefits.
    public final StateFlow getCachedFlow() { return this.stateFlow; }
    public final void setCachedFlow(StateFlow flow) { this.stateFlow = flow; }

    /**
     * The null check covers externalScope alone; the remaining three references are kept exactly
     * as passed.
     */
    public ProfileRepository(CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter dataSource, CrashlyticsWrapper preferences) {
        CommonUtils.checkParameterNotNull(externalScope, "externalScope");
        this.externalScope = externalScope;
        this.firestore = firestore;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

}
