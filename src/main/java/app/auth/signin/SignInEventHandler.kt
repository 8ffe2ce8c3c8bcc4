/*
 * Handles sign-in fragment callbacks, with the behaviour chosen by the kind given at construction.
 * Kind 0 casts the value to a SignInAction. On success it logs a login analytics event and opens
 * the home activity. A start request launches the sign-in intent, and an auth error shows an error
 * dialog whose event ErrorEventFactory builds. Any other kind treats the value as the fragment's
 * view binding and forwards inset changes on its root to a FragmentLambda.
 */
package app.auth.signin

import app.mapstyle.FragmentLambda
import app.renvovex.feature.auth.signin.SignInFragment
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import views.SignInBinding as SignInFragmentBinding
import intents.IntentSetup
import launcher.openActivity
import scope.ScopeWrapper

class SignInEventHandler(
    private val fragment: SignInFragment,
    private val kind: Int
) : (Any) -> Unit {

    companion object {

        private const val GOOGLE_SIGN_IN_REQUEST_CODE_V2 = 2023
    }

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                when (val action = value as SignInAction) {
                    SignInCommands.SignInSuccess -> {
                        fragment.analyticTracker.firebaseAnalytics.logEvent("login", null)
                        fragment.openActivity(
                            "app.renvovex.feature.homev2.HomeV2Activity",
                            true,
                            IntentSetup.EMPTY
                        )
                    }
                    SignInCommands.StartSignIn -> {
                        // The request code lets the fragment tell this result apart from others in
                        // its activity-result callback.
                        fragment.startActivityForResult(fragment.signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE_V2)
                    }
                    is ShowAuthError -> {
                        ErrorDialogTypeMapper.showErrorDialog(fragment, ErrorEventFactory(action))
                    }
                }
            }
            else -> {
                val binding = value as SignInFragmentBinding
                val insets = FragmentLambda(fragment, 2)
                ScopeWrapper.setInsetsListener(binding.root) { top, bottom -> insets(top, bottom) }
            }
        }
    }
}
