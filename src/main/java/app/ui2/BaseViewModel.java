/*
 * Gives view models keyed coroutine jobs and StateFlow helpers, all run in the view model's scope.
 * collectorJobs maps a string key to the last job launched under it. launchKeyed and collectKeyed
 * read the old job, launch a coroutine that receives it, and store the new job under the same key,
 * so calls with one key are chained. stateInDefault and stateIn$default turn a flow into a
 * StateFlow that stays active while it has subscribers. The short methods further down only
 * forward to these.
 */
package app.ui2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.flow.TimedRetryKt;
import app.flow2.LoadingState;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public abstract class BaseViewModel extends ViewModel {
    /**
     * TimedRetry gets this delay when observeState is called with z true. With z false it gets 0.
     */
    public final long timeoutMillis = 500L;
    /**
     * Entries are overwritten and never removed, so the map keeps the last job of each key even
     * after that job ends.
     */
    public final HashMap collectorJobs = new HashMap();

    /**
     * Runs block under key like launchKeyed: after the previous job under the same key.
     */
    public final void launchWithProgress(String key, Function1 block) {
        launchKeyed(key, block);
    }

    public static StateFlow stateInDefault(BaseViewModel viewModel, Flow flow) {
        RestartPolicy restartPolicy = RestartPolicy.Standard;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        // Upstream keeps running 5000 ms after the last subscriber leaves. The replay value never
        // expires (Long.MAX_VALUE), so a subscriber that returns sees the last state at once.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        // The StateFlow holds LoadingState.INSTANCE until the wrapped flow emits.
        return FlowKt.stateIn(ViewModelFlowsKt.uiStates(flow), scope, started, LoadingState.INSTANCE);
    }

    public static StateFlow stateIn$default(BaseViewModel viewModel, Flow
            flow, Object obj, RestartPolicy restartPolicy, int i) {
        // Bit 2 of i marks restartPolicy as omitted. For example, i = 2 replaces the passed policy
        // with Standard, while i = 0 keeps it.
        if ((i & 2) != 0) {
            restartPolicy = RestartPolicy.Standard;
        }
        Intrinsics.checkNotNullParameter(restartPolicy, "restartInterval");
        // obj is the initial value, and the policy's intervalMillis becomes the stop timeout.
        return FlowKt.stateIn(flow, ViewModelKt.getViewModelScope(viewModel), SharingStarted.Companion.WhileSubscribed(restartPolicy.intervalMillis, Long.MAX_VALUE), obj);
    }

    public final void observeState(MutableStateFlow state, boolean z, Function1 action) {
        Intrinsics.checkNotNullParameter(state, "<this>");
        long timeout = z ? this.timeoutMillis : 0L;
        // The launched job is not stored in collectorJobs, so a second call with the same state
        // starts a second, independent coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> TimedRetryKt.TimedRetry(state, action, timeout, (kotlin.coroutines.Continuation) continuation));
    }

    public static void collectNoop(BaseViewModel viewModel, Flow flow, String str) {
        // The collector ignores every value, so the flow runs only for its side effects. The
        // earlier job under str is handed to the new coroutine.
        viewModel.collectKeyed(flow, str, new NoopCollector(2, null));
    }

    /**
     * Replaces the job stored under str and passes the old one, or null on first use, to the new
     * continuation, which cancels it (and waits for it to end) before it runs: a new job under a key
     * replaces the one before.
     */
    public final void launchKeyed(String str, Function1 block) {
        // This must be read before the put below. Reading it afterwards would hand the new
        // coroutine its own job.
        Job previousJob = (Job) this.collectorJobs.get(str);
        HashMap hashMap = this.collectorJobs;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Function2 continuation = (coroutineScope, completion) -> AwaitThenContinuationKt.awaitThen(previousJob, block, (kotlin.coroutines.Continuation) completion);
        // The Job itself is stored, so the next call under str receives this one as its previous
        // job.
        hashMap.put(str, BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation));
    }

    public final void collectKeyed(Flow flow, String str, Function2 onCollect) {
        Intrinsics.checkNotNullParameter(onCollect, "onCollect");
        // Uses the same keyed scheme as launchKeyed, but the coroutine passes the previous job,
        // the flow and onCollect to collect.
        Job previousJob = (Job) this.collectorJobs.get(str);
        HashMap hashMap = this.collectorJobs;
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Function2 continuation = (coroutineScope, completion) -> CollectFlowContinuationKt.collect(previousJob, flow, onCollect, (kotlin.coroutines.Continuation) completion);
        hashMap.put(str, BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, continuation));
    }

    // The same operations under the names the view models call them by.

    /** Collects flow under key, discarding its values (collectNoop). */
    public final void launchFlow(Flow flow, String key) {
        collectNoop(this, flow, key);
    }

    public static void launchKeyed(BaseViewModel viewModel, Flow flow, String key) {
        collectNoop(viewModel, flow, key);
    }

    public static void collectIn(BaseViewModel viewModel, Flow flow, String key) {
        collectNoop(viewModel, flow, key);
    }

    /** Runs block under key (launchKeyed). */
    public final void execute(String key, Function1 block) {
        launchKeyed(key, block);
    }

    public static StateFlow stateIn(BaseViewModel viewModel, Flow flow) {
        return stateInDefault(viewModel, flow);
    }

    public static StateFlow stateFlowOf(BaseViewModel viewModel, Flow flow) {
        return stateInDefault(viewModel, flow);
    }

    public static StateFlow derivedStateFlowOf(BaseViewModel viewModel, Flow flow) {
        return stateInDefault(viewModel, flow);
    }

    /**
     * i follows the stateIn$default bitmask: if bit 2 is set, the Standard policy is used.
     */
    public static StateFlow stateFlowWithDefault(BaseViewModel viewModel, Flow flow, Object obj, RestartPolicy restartPolicy, int i) {
        return stateIn$default(viewModel, flow, obj, restartPolicy, i);
    }

    public static StateFlow toState(BaseViewModel viewModel, Flow flow, Object obj, RestartPolicy restartPolicy, int i) {
        return stateIn$default(viewModel, flow, obj, restartPolicy, i);
    }
}
