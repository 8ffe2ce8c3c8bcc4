/*
 * Supplies per-destination StateFlows of active places from Firestore and caches one flow per
 * destination id in a HashMap, so repeat calls share it. observePlaces and fetchPlace both
 * delegate to observeDestination. That method first asks RepositoryFlowsKt.invalidIdFlow for an
 * early flow for the id. Otherwise it builds, caches and returns a flow over the Place
 * subcollection of that destination, filtered to active documents. The built chain maps snapshots,
 * routes failures to a handler, waits on a start signal and is shared in externalScope.
 */
package app.renvovex.core.data.repository;

import utils.CommonUtils;
import tracking.CrashlyticsWrapper;
import com.google.firebase.firestore.CollectionReference;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.flow2.ErrorReporter;
import app.renvovex.core.data.model.Place;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public final class PlaceRepository {
    /**
     * Keyed by destination id; nothing in this class removes entries, so a cached flow stays as
     * long as the repository.
     */
    public final HashMap cache;
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter errorReporter;
    public final CrashlyticsWrapper crashlytics;

    public PlaceRepository(CoroutineScope coroutineScope, FirebaseFirestore firebaseFirestore, ErrorReporter errorReporter, CrashlyticsWrapper crashlytics) {
        CommonUtils.checkParameterNotNull(coroutineScope, "externalScope");
        this.externalScope = coroutineScope;
        this.firestore = firebaseFirestore;
        this.errorReporter = errorReporter;
        this.crashlytics = crashlytics;
        this.cache = new HashMap();
    }

    // Returns the flow of active places of a destination, built once per destination and cached.
    public final StateFlow observePlaces(String destinationId) {
        return observeDestination(destinationId);
    }

    public final StateFlow fetchPlace(String destinationId) {
        // Same result as observePlaces: both return the one flow observeDestination holds for the
        // id.
        return observeDestination(destinationId);
    }

    public final StateFlow observeDestination(String str) {
        CommonUtils.checkParameterNotNull(str, "destinationId");
        // A non-null result here is returned as is and never cached, so only ids that pass this
        // check reach the cache.
        StateFlow flow = RepositoryFlowsKt.invalidIdFlow(str, new MissingIdException(null, null));
        if (flow == null) {
            HashMap hashMap = this.cache;
            // On a cache hit a second call with the same id gets the same StateFlow instance and
            // no new query is built.
            flow = (StateFlow) hashMap.get(str);
            if (flow == null) {
                CollectionReference places = this.firestore.collection("Destination").document(str).collection("Place");
                String isActiveField = Place.Field.IsActive.invoke();
                // The query keeps only documents whose IsActive field equals true, so inactive
                // places never reach the flow.
                Flow snapshots = RepositoryFlowsKt.documentsFlow(places.whereEqualTo(isActiveField, Boolean.TRUE));
                // Case 18 makes ResultMapper wrap each downstream collector in a
                // PlaceFlowCollector tagged 18.
                ResultMapper resultMapper = new ResultMapper(snapshots, 18);
                // Built with this repository and the id, then given to catchWith as the handler
                // for the mapped flow.
                FetchErrorHandlerLambda placesMapper = new FetchErrorHandlerLambda(this, str, 1);
                Flow mappedFlow = RepositoryFlowsKt.catchWith(resultMapper, placesMapper);
                WaitForSignalAlt waitForSignal = new WaitForSignalAlt(2, null);
                // onStart runs WaitForSignalAlt before the first mapped value, and toStateFlow
                // turns the chain into a StateFlow in externalScope.
                flow = RepositoryFlowsKt.toStateFlow(FlowKt.onStart(mappedFlow, waitForSignal), this.externalScope);
                // The entry is stored only after the whole chain is built, so a lookup never finds
                // a partly built flow.
                hashMap.put(str, flow);
            }
        }
        return flow;
    }
}
