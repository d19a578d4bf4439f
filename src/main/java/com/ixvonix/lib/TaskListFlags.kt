package com.ixvonix.lib

import com.norsalix.art.utils.FirebaseRemoteConfigManager

// Switches read by the paged task lists.

/** The "Offline" list (pictures already on the device) is served only when the network is down. */
fun isOfflineAllowed(): Boolean = !NetworkUtils.hasActiveNetwork(AppContextHolder.getContext())

/** Non-fatal reports go out while the remote ratio is positive. */
fun isNonFatalReportingOn(): Boolean =
    FirebaseRemoteConfigManager.getInstance().getLong("non_fatal_report_ratio", 10L) > 0L

/** Progress comes from ExecuteStateRepository; the alternate per-list state source is off. */
fun isExecuteStateEnabled(): Boolean = false
