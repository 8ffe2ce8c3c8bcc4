package app.ui2;

import androidx.lifecycle.ViewModel;

import common.CatchBlock;
import common.StartBlock;
import app.flow.TimedRetry;
import common.UiState;

import flow.TransformedFlow;

import hb.c0_2;

import java.util.HashMap;

import kb.u0_2;
import kb.v0_2;
import kb.x0_2;

import model.Loading;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Delay given to TimedRetry when observeState gets z true; 500 ms, otherwise 0.
     */
    public final long timeoutMillis = 500L;
    /**
     * Latest job per key. A new launch under the same key gets the previous job, and a missing key
     * yields null.
     */
    public final HashMap collectorJobs = new HashMap();

    public static void launchCoroutine(BaseViewModel viewModel, String key) {
        DefaultLambdas block = DefaultLambdas.noOpKeyedBlock;
        n6.f_2.w(n9.l_2.o(viewModel), null, 0, new KeyedLaunchContinuation(viewModel, key, block, null), 3);
    }

    /**
     * Wraps the transformed flow with a start block and a catch block. The state starts as
     * UiState(Loading), with timings 5000 ms and Long.MAX_VALUE.
     */
    public static kb.g0_2 stateInDefault(BaseViewModel viewModel, kb.f_2 flow) {
        RestartPolicy restartPolicy = RestartPolicy.Standard;
        hb.z_2 scope = n9.l_2.o(viewModel);
        u0_2 started = new u0_2(5000L, Long.MAX_VALUE);
        TransformedFlow transformed = new TransformedFlow(flow, 7);
        StartBlock startBlock = new StartBlock(2, null);
        kb.w_2 withStart = new kb.w_2(startBlock, transformed);
        CatchBlock catchBlock = new CatchBlock(0, null);
        return X0.f_2.Y(new kb.y_2(withStart, catchBlock), scope, started, new UiState((Object) Loading.INSTANCE));
    }

    public static kb.g0_2 stateIn$default(BaseViewModel viewModel, kb.f_2
            flow, Object obj, RestartPolicy restartPolicy, int i) {
        // When i has bit value 2 set, restartPolicy was not supplied and Standard is used. Its
        // intervalMillis becomes the first timing argument.
        if ((i & 2) != 0) {
            restartPolicy = RestartPolicy.Standard;
        }
        L9.b_2.D(restartPolicy, "restartInterval");
        return X0.f_2.Y(flow, n9.l_2.o(viewModel), new u0_2(restartPolicy.intervalMillis, Long.MAX_VALUE), obj);
    }

    public static kb.g0_2 stateInStep(BaseViewModel viewModel, w2.c_2 source) {
        RestartPolicy restartPolicy = RestartPolicy.Standard;
        return X0.f_2.Y(new TransformedFlow(source, 1), n9.l_2.o(viewModel), new u0_2(5000L, Long.MAX_VALUE), new UiState((Object) Loading.INSTANCE));
    }

    public static kb.g0_2 stateInState(BaseViewModel viewModel, v0_2 state) {
        RestartPolicy restartPolicy = RestartPolicy.Standard;
        L9.b_2.D(state, "<this>");
        return X0.f_2.Y(new TransformedFlow(state, 2), n9.l_2.o(viewModel), new u0_2(5000L, Long.MAX_VALUE), new UiState((Object) Loading.INSTANCE));
    }

    /**
     * z true waits timeoutMillis (500 ms) in TimedRetry; false passes 0.
     */
    public final void observeState(x0_2 state, boolean z, Ua.l_2 action) {
        L9.b_2.D(state, "<this>");
        n6.f_2.w(n9.l_2.o(this), null, 0, new TimedRetry(state, action, z ? this.timeoutMillis : 0L, null), 3);
    }

    /**
     * Collects flow under key str and discards every value.
     */
    public static void collectNoop(BaseViewModel viewModel, kb.f_2 flow, String str) {
        viewModel.collectKeyed(flow, str, new NoopCollector(2, null));
    }

    /**
     * Replaces the job stored under str and passes the old one, or null on first use, to the new
     * continuation. Jobs under one key are chained rather than run unrelated.
     */
    public final void launchKeyed(String str, Ua.l_2 block) {
        c0_2 previousJob = (c0_2) this.collectorJobs.get(str);
        HashMap hashMap = this.collectorJobs;
        hb.z_2 scope = n9.l_2.o(this);
        AwaitThenContinuation continuation = new AwaitThenContinuation(previousJob, block, null);
        hashMap.put(str, n6.f_2.w(scope, null, 0, continuation, 3));
    }

    /**
     * Same keying as launchKeyed, but the new job collects flow through onCollect, with the
     * replaced job passed in.
     */
    public final void collectKeyed(kb.f_2 flow, String str, Ua.p_2 onCollect) {
        L9.b_2.D(onCollect, "onCollect");
        c0_2 previousJob = (c0_2) this.collectorJobs.get(str);
        HashMap hashMap = this.collectorJobs;
        hb.z_2 scope = n9.l_2.o(this);
        CollectFlowContinuation continuation = new CollectFlowContinuation(previousJob, flow, onCollect, null);
        hashMap.put(str, n6.f_2.w(scope, null, 0, continuation, 3));
    }
}
