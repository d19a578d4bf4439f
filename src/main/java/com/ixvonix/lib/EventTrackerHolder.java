/*
 * Collects analytics: each named event is sent to Firebase Analytics with user type and device id
 * added, and, when reportEnabled is set, is also posted to a report service and kept in a local
 * list. Per-item view and click counts accumulate in the shared eventReport map and are uploaded
 * in batches by uploadReports, which clears them only after the server answers with error code 0.
 * ensureContext resolves a context once and caches it in appContext before any reporting that
 * needs it. A few event names also send numbered codes to ExtraEventReporter.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.model.EventReport;
import com.norsalix.art.model.EventReportResult;
import com.norsalix.art.model.ReportEvent;
import com.norsalix.art.model.ReportEventItem;
import com.norsalix.art.request.ReportEventApi;
import com.norsalix.art.request.RequestManager;

import java.lang.ref.Reference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EventTrackerHolder {

    @NotNull
    public static String userType = "new";
    /**
     * Wall-clock milliseconds of the last upload attempt, 0 at start, so the first check after
     * launch passes the ten-minute gap.
     */
    public static long lastUploadTime;
    /**
     * Read by reportEvent: when false, events go to Firebase Analytics only.
     */
    public static boolean reportEnabled;
    @NotNull
    public static final EventReport eventReport = new EventReport();
    public static Context appContext;
    @NotNull
    public static final Lazy deviceId = LazyKt.lazy(DeviceIdProvider.INSTANCE);

    public static final class Reporter {
        /**
         * Looks up a context only while appContext is null, in the order held activity,
         * AppContextHolder, application instance, and keeps the first one found for later calls.
         * Returns false and logs if the cache is still null.
         */
        public static boolean ensureContext() {
            if (appContext == null) {
                Reference reference = ActivityRefHolder.activityRef;
                Context context = reference != null ? (Context) reference.get() : null;
                if (context == null) {
                    context = AppContextHolder.getContext();
                }
                if (context == null) {
                    context = PaintingApplication.instance;
                    Intrinsics.checkNotNull(context);
                }
                appContext = context;
            }
            Context appContext2 = appContext;
            if (appContext2 != null) {
                return true;
            }
            Log.e("ensureContext", "Invalid context");
            return false;
        }

        public static void reportCardEvent(String str, String cardId) {
            Context context = appContext;
            Intrinsics.checkNotNullParameter(str, "eventName");
            Intrinsics.checkNotNullParameter(cardId, "cardId");
            Bundle bundle = new Bundle();
            bundle.putString("cardName", cardId);
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            // The event goes to reportEvent first and to ExtraEventReporter only when a context is
            // available, each with its own bundle, since reportEvent adds fields to the one it
            // gets.
            reportEvent(bundle, str);
            if (ensureContext()) {
                boolean z = ExtraEventReporter.enabled;
                Bundle bundle2 = new Bundle();
                bundle2.putString("cardName", cardId);
                ExtraEventReporter.reportEvent(bundle2, str);
            }
        }

        public static void reportEvent(@Nullable Bundle bundle, @NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "string");
            if (bundle == null) {
                bundle = new Bundle();
            }
            PaintingApplication.Companion utils = PaintingApplication.Companion;
            // Users count as old from 24 hours after install, so at 23 hours this writes new.
            bundle.putString("userType", PaintingApplication.Companion.getHoursSinceInstall() >= 24 ? "old" : "new");
            bundle.putString("Vuid", utils.getDeviceVuid());
            if (DeveloperActivity.initialized) {
                Log.v("EventReporter", "reportEvent " + str + " " + bundle);
            }
            String substring;
            // Names longer than 40 characters are cut to their first 40 for both Firebase and the
            // report service, while the switch below still matches the full name.
            if (str.length() > 40) {
                substring = str.substring(0, 40);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            } else {
                substring = str;
            }
            if (ensureContext()) {
                Context context = appContext;
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent(substring, bundle);
                    if (reportEnabled) {
                        // The report timestamp is in epoch seconds, unlike the millisecond clock
                        // used by uploadReports.
                        long currentTime = System.currentTimeMillis() / 1000;
                        ReportEventApi reportEventApi;
                        synchronized (RequestManager.class) {
                            reportEventApi = RequestManager.getReportService();
                        }
                        String bundle2 = bundle.toString();
                        Intrinsics.checkNotNullExpressionValue(bundle2, "localBundle.toString()");
                        reportEventApi.postEvent(new ReportEvent(substring, bundle2, currentTime, (String) deviceId.getValue())).enqueue(new ReportEventCallback());
                        Lazy reportEntries = EventReportActivity.reportEntries;
                        // Vuid is removed only after the bundle was turned into a string for
                        // posting, so the local list keeps the other fields without it.
                        bundle.remove("Vuid");
                        ((List) EventReportActivity.reportEntries.getValue()).add(new ReportEntry(substring, bundle));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
            }
            // This switch runs whether or not a context was found, matching by hash first and then
            // confirming the exact string.
            switch (str.hashCode()) {
                case 1029108120:
                    if (str.equals("Gallery_Image_onClick")) {
                        // The stored gallery click count rises by one per event, and counts 4 to 9
                        // send codes 28 to 33, so the fifth click sends 29 and other counts send
                        // nothing.
                        int i = SetPrefsKt.getPrefs().getInt("prefLibraryTaskClickCount", 0) + 1;
                        SetPrefsKt.putInt(i, "prefLibraryTaskClickCount");
                        if (i == 4) {
                            ExtraEventReporter.reportCode(28);
                            return;
                        } else if (i == 5) {
                            ExtraEventReporter.reportCode(29);
                            return;
                        } else if (i == 6) {
                            ExtraEventReporter.reportCode(30);
                            return;
                        } else if (i == 7) {
                            ExtraEventReporter.reportCode(31);
                            return;
                        } else if (i == 8) {
                            ExtraEventReporter.reportCode(32);
                            return;
                        } else if (i == 9) {
                            ExtraEventReporter.reportCode(33);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                case -1369668882:
                    if (str.equals("RV_SpecialCard_Show")) {
                        ExtraEventReporter.reportCode(34);
                        return;
                    }
                    return;
                case -291614092:
                    if (str.equals("TaskFinishedActivity_onCreate")) {
                        ExtraEventReporter.reportCode(35);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }

        public static void reportSimpleEvent(String str) {
            reportEvent(new Bundle(), str);
        }

        public static void recordItemClick(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "id");
            // A first click for an id creates an item whose second constructor argument is 1,
            // while recordItemView sets the first; later clicks add one to the existing count.
            ReportEventItem reportEventItem = eventReport.getEvents().get(str);
            if (reportEventItem != null) {
                reportEventItem.setClick(reportEventItem.getClick() + 1);
            } else {
                eventReport.getEvents().put(str, new ReportEventItem(0, 1, 0, 0, 0));
            }
        }

        public static void reportInterstitialShow(@NotNull String str) {
            Bundle bundle = BundleFactory.bundleOf("type", str);
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            reportEvent(bundle, "InterAd_show");
        }

        public static void recordItemView(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "taskId");
            ReportEventItem reportEventItem = eventReport.getEvents().get(str);
            if (reportEventItem != null) {
                reportEventItem.setView(reportEventItem.getView() + 1);
            } else {
                eventReport.getEvents().put(str, new ReportEventItem(1, 0, 0, 0, 0));
            }
        }

        public static void reportRewardedShow(@NotNull String str) {
            Bundle bundle = BundleFactory.bundleOf("type", str);
            AnalyticsUnit unit = AnalyticsUnit.UNIT;
            reportEvent(bundle, "RewardAd_show");
        }

        public static void uploadReports(boolean z) {
            long currentTimeMillis = System.currentTimeMillis();
            long j = currentTimeMillis - EventTrackerHolder.lastUploadTime;
            // upload at most every 10 minutes unless forced
            if ((j >= 600000 && (true ^ EventTrackerHolder.eventReport.getEvents().isEmpty())) || z) {
                // The time is stored before the request, so a failed upload still starts a new
                // ten-minute wait.
                EventTrackerHolder.lastUploadTime = currentTimeMillis;
                StringBuilder e = StringBuilders.create("uploadEventReport ");
                e.append(EventTrackerHolder.eventReport);
                DebugLog.logDebug("EventReporter", e.toString());
                RequestManager.getReportService().postEventReport(EventTrackerHolder.eventReport).enqueue(new Callback<EventReportResult>() {

                    @Override // retrofit2.Callback
                    public final void onFailure(@NotNull Call<EventReportResult> call, @NotNull Throwable th) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(th, "t");
                        // On failure the counters are kept and go out with the next upload.
                        DebugLog.logDebug("EventReporter", "uploadEventReport onFailure " + th);
                    }

                    @Override // retrofit2.Callback
                    public final void onResponse(@NotNull Call<EventReportResult> call, @NotNull Response<EventReportResult> response) {
                        Intrinsics.checkNotNullParameter(call, "call");
                        Intrinsics.checkNotNullParameter(response, "response");
                        DebugLog.logDebug("EventReporter", "uploadEventReport onResponse " + response);
                        EventReportResult body = response.body();
                        // Only error code 0 clears the counters, and a null body or any other code
                        // keeps them for the next attempt.
                        if (body != null && body.getErrorCode() == 0) {
                            EventTrackerHolder.eventReport.clear();
                        }
                    }
                });
            }
        }
    }

    static {
        new Reporter();
    }
}
