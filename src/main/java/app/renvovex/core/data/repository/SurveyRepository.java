package app.renvovex.core.data.repository;

import app.flow2.ErrorReporter;
import app.renvovex.core.data.model.Survey;
import tracking.CrashlyticsWrapper;
import kotlinx.coroutines.CoroutineScope;
import flow.ChannelFlow;
import flow.CollectingFlow;
import flow.CombinedFlow;
import flow.StateFlow;
import snapshots.SnapshotFlows;
import utils.CommonUtils;
import com.google.firebase.firestore.FirebaseFirestore;

public final class SurveyRepository {
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter dataSource;
    public final CrashlyticsWrapper preferences;

    public StateFlow stateFlow;

    public SurveyRepository(CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter dataSource, CrashlyticsWrapper preferences) {
        CommonUtils.checkParameterNotNull(externalScope, "externalScope");
        this.externalScope = externalScope;
        this.firestore = firestore;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    // Builds the flow of active surveys once and caches it for later calls
    public final StateFlow activeSurveys() {
        StateFlow state = this.stateFlow;
        // The flow is built only when no cached one exists yet.
        if (state == null) {
            FirebaseFirestore db = this.firestore;
            ChannelFlow flow = SnapshotFlows.snapshotFlow(db.collection("Survey").whereEqualTo(Boolean.TRUE, Survey.Field.IsActive.invoke()), null);
            // Two ResultMapper stages are chained, with the 28 stage wrapping the output of the 27
            // stage.
            ResultMapper resultMapper = new ResultMapper(flow, 27);
            ResultMapper mapped = new ResultMapper(resultMapper, 28);
            TokenErrorLambda tokenErrorLambda = new TokenErrorLambda(this, null, 5);
            CombinedFlow combinedFlow = new CombinedFlow(mapped, tokenErrorLambda);
            // The EmitEmptyFlow is placed ahead of the combined flow in the CollectingFlow.
            EmitEmptyFlow emitEmptyFlow = new EmitEmptyFlow(2, null);
            CollectingFlow collector = new CollectingFlow(emitEmptyFlow, combinedFlow);
            StateFlow stateIn = CommonUtils.stateInScope(collector, this.externalScope);
            state = stateIn;
            // Caching here makes later calls share one StateFlow instead of opening another
            // snapshot listener. The flow is bound to externalScope.
            this.stateFlow = stateIn;
        }
        return state;
    }
}
