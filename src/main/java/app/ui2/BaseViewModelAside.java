// First-commit members of BaseViewModel that can't compile, left out of the build
// (excluded-sources.local, README): launchCoroutine, stateInStep and stateInState run on minified
// library names (n6.f_2, n9.l_2, X0.f_2, kb.u0_2, kb.v0_2, w2.c_2, L9.b_2) and on common.UiState,
// model.Loading and DefaultLambdas, which exist nowhere in the tree; nothing in the build calls them.
package app.ui2;

import common.UiState;

import flow.TransformedFlow;

import kb.u0_2;
import kb.v0_2;

import model.Loading;

abstract class BaseViewModelAside {
    public static void launchCoroutine(BaseViewModel viewModel, String key) {
        DefaultLambdas block = DefaultLambdas.noOpKeyedBlock;
        n6.f_2.w(n9.l_2.o(viewModel), null, 0, new KeyedLaunchContinuation(viewModel, key, block, null), 3);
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
}
