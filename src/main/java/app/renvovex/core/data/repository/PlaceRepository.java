package app.renvovex.core.data.repository;

import utils.CommonUtils;
import tracking.CrashlyticsWrapper;
import app.firestore.FirestoreFlows;
import app.flow.FlowUtils;
import app.flow2.CacheEntry;
import app.flow2.ErrorReporter;
import app.renvovex.core.data.model.Place;
import com.google.firebase.firestore.FirebaseFirestore;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public final class PlaceRepository {
    /**
     * Holds one flow per destination id. Entries are only ever added, never removed, in this
     * class.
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
    public final kb.v0_2 observeDestination(String str) {
        // A null id throws. An empty id is not rejected and becomes its own cache entry.
        CommonUtils.checkParameterNotNull(str, "destinationId");
        // A flow found by lookupFlow takes precedence over the local cache.
        kb.v0_2 flow = FlowUtils.lookupFlow(str, new CacheEntry(null, null));
        if (flow == null) {
            HashMap hashMap = this.cache;
            flow = (kb.v0_2) hashMap.get(str);
            if (flow == null) {
                // The query includes only places whose IsActive field equals true.
                f8.x_2 places = this.firestore.a("Destination").k(str).b("Place");
                String isActiveField = Place.Field.IsActive.invoke();
                kb.c_2 snapshots = FirestoreFlows.snapshots(places.i(Boolean.TRUE, isActiveField), null);
                ResultMapper resultMapper = new ResultMapper(snapshots, 18);
                DestinationPlacesMapper placesMapper = new DestinationPlacesMapper(this, str, null, 1);
                kb.y_2 mappedFlow = new kb.y_2(resultMapper, placesMapper);
                WaitForSignalAlt waitForSignal = new WaitForSignalAlt(2, null);
                // The state flow is bound to externalScope, so it outlives the caller and is
                // shared by every later call with the same id.
                flow = CommonUtils.toStateFlow(new kb.w_2(waitForSignal, mappedFlow), this.externalScope);
                hashMap.put(str, flow);
            }
        }
        return flow;
    }
}
