/*
 * Reacts to a feature-flag change. When enabled, it installs a process-wide uncaught-exception
 * handler once. Then, if the CrashShield feature is on, it turns on crash-shield state and uploads
 * the saved valid crash reports to the Graph API in one batch. A call with false does nothing.
 */
package com.ixvonix.lib;

import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashShieldCallback implements FeatureManager.Callback {
    @Override
    public final void onChanged(boolean enabled) {
        if (enabled) {
            String tag = CrashShieldHandler.TAG;
            // Sending pending reports, checking the instance and installing the handler all run
            // under the class lock, so two concurrent enables cannot install two handlers.
            synchronized (CrashShieldHandler.class) {
                if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                    CrashShieldHandler.sendPendingReports();
                }
                if (CrashShieldHandler.instance != null) {
                    Log.w(CrashShieldHandler.TAG, "Already enabled!");
                } else {
                    // The current default handler is handed to the new one before it replaces it
                    // as the default.
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(CrashShieldHandler.instance = new CrashShieldHandler(previousHandler));
                }
            }
            if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                CrashShieldState.enabled = true;
                if (FacebookSdk.getAutoLogAppEventsEnabled() && !UriUtils.isDataProcessingRestricted()) {
                    File crashReportDir = FileUtils.getCrashReportDir();
                    // A missing directory and a failed listing both become an empty array, so the
                    // loop below simply runs zero times.
                    File[] crashFiles = crashReportDir == null ? new File[0] : crashReportDir.listFiles(new CrashFileFilter());
                    if (crashFiles == null) {
                        crashFiles = new File[0];
                    }
                    ArrayList arrayList = new ArrayList();
                    for (File file : crashFiles) {
                        CrashReport crashReport = new CrashReport(file);
                        if (crashReport.isValid()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("crash_shield", crashReport.toString());
                                // Each valid report becomes one request posted to
                                // "<appId>/instruments", with the report text under "crash_shield"
                                // and a callback bound to that report. A JSON failure drops only
                                // that report.
                                arrayList.add(GraphRequest.n(null, String.format("%s/instruments", FacebookSdk.getApplicationId()), jsonObject, new CrashReportCallback(crashReport)));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // No batch is sent when nothing valid was found.
                    if (!arrayList.isEmpty()) {
                        GraphRequest.g(new com.facebook.e(arrayList));
                    }
                }
                // The guard flag is set only after the upload attempt, and only while the
                // CrashShield feature is on.
                CrashShieldGuard.enabled = true;
            }
            FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck);
        }
    }
}
