package app.auth

import app.renvovex.config.RemoteConfig
import flow.FlowUtils

// True when the config is not fresh for this id and the last check predates its forced logout.
suspend fun InstallSecurityGuard.shouldForceLogout(
  config: RemoteConfig,
  lastChecked: Long?,
  force: Boolean,
): Boolean {
  // force always yields false, and a null lastChecked counts as predating forceLogout.
  if (!force) {
    if (!FlowUtils.isFreshFor(config, appId.toLong())) {
      if (lastChecked == null || lastChecked < config.forceLogout) {
        return true
      }
    }
  }
  return false
}
