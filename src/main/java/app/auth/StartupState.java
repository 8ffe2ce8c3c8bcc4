/*
 * Wraps an InstallSecurityGuard in a single final field named state.
 */
package app.auth;

public final class StartupState {
    public final InstallSecurityGuard state;
    public StartupState(InstallSecurityGuard installSecurityGuard) {
        this.state = installSecurityGuard;
    }
}
