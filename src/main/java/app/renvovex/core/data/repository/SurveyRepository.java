/*
 * Builds a Firestore-backed StateFlow of surveys whose IsActive field is true and caches it on the
 * repository. activeSurveys creates the flow on the first call, and observe and observeQuestions
 * return that same cached flow.
 */
package app.renvovex.core.data.repository;

import app.flow2.ErrorReporter;
import app.renvovex.core.data.model.Survey;
import tracking.CrashlyticsWrapper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import utils.CommonUtils;
import com.google.firebase.firestore.FirebaseFirestore;

public final class SurveyRepository {
    public final CoroutineScope externalScope;
    public final FirebaseFirestore firestore;
    public final ErrorReporter dataSource;
    public final CrashlyticsWrapper preferences;

    /**
     * Null until the first activeSurveys call fills it.
     */
    public StateFlow stateFlow;

    public SurveyRepository(CoroutineScope externalScope, FirebaseFirestore firestore, ErrorReporter dataSource, CrashlyticsWrapper preferences) {
        CommonUtils.checkParameterNotNull(externalScope, "externalScope");
        this.externalScope = externalScope;
        this.firestore = firestore;
        this.dataSource = dataSource;
        this.preferences = preferences;
    }

    // The same flow under the names some callers use.
    public final StateFlow observeQuestions() {
        return activeSurveys();
    }

    public final StateFlow observe() {
        return activeSurveys();
    }

    // Builds the flow of active surveys once and caches it for later calls
    public final StateFlow activeSurveys() {
        // While the field is set every call returns the same object, so the Firestore query and
        // the StateFlow are created only once.
        StateFlow state = this.stateFlow;
        if (state == null) {
            FirebaseFirestore db = this.firestore;
            // Only documents in the Survey collection whose IsActive field equals Boolean.TRUE are
            // returned.
            Flow flow = RepositoryFlowsKt.documentsFlow(db.collection("Survey").whereEqualTo(Survey.Field.IsActive.invoke(), Boolean.TRUE));
            // The raw query flow passes through two ResultMapper stages in a row, variant 27 and
            // then variant 28.
            ResultMapper resultMapper = new ResultMapper(flow, 27);
            ResultMapper mapped = new ResultMapper(resultMapper, 28);
            // Errors from the mapped flow are handled by a TokenErrorLambda bound to this
            // repository, variant 5.
            TokenErrorLambda tokenErrorLambda = new TokenErrorLambda(this, null, 5);
            Flow combinedFlow = RepositoryFlowsKt.catchWith(mapped, tokenErrorLambda);
            // onStart runs EmitEmptyFlow before any upstream value, so collectors see its emission
            // first.
            EmitEmptyFlow emitEmptyFlow = new EmitEmptyFlow(2, null);
            Flow collector = FlowKt.onStart(combinedFlow, emitEmptyFlow);
            // The StateFlow is started in externalScope, so it lives as long as that scope and not
            // the caller.
            StateFlow stateIn = RepositoryFlowsKt.toStateFlow(collector, this.externalScope);
            state = stateIn;
            this.stateFlow = stateIn;
        }
        return state;
    }
}
