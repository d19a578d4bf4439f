/*
 * Receives the install-referrer callback for PaintingTaskListActivity and turns the referrer
 * string into in-app navigation. On a successful setup it reads the referrer and picks a
 * destination from its targetPage query parameter (event, news or gallery). It then either
 * switches a tab of the activity or starts a new one, and clears the
 * prefNeedCheckDeepLinkConfiguration flag. Codes 1 and 2 are only logged and reported as events.
 * In every path that does not throw, the activity's referrerClient connection is ended at the end.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.TabInfo;
import com.ixvonix.lib.ReferrerClient;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class DeepLinkReferrerListener implements InstallReferrerStateListener {
    /**
     * The host activity; its referrerClient and paintingTaskListViewModel must be initialized
     * before the callback, or the code throws an uninitialized-property exception.
     */
    public final PaintingTaskListActivity $this_NSDictionary;

    public DeepLinkReferrerListener(PaintingTaskListActivity activity) {
        this.$this_NSDictionary = activity;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        try {
            int one = 1;
            // Code 0 runs the deep-link handling; 1 and 2 only log and report; any other code just
            // ends the connection below.
            if (responseCode != 0) {
                if (responseCode != 1) {
                    if (responseCode == 2) {
                        int placeholderCode = PaintingTaskListActivity.placeholderCode;
                        Log.d("PaintingTaskListActivity", "DeepLink tips: API_not_available");
                        Context appContext = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("API_not_available");
                    }
                } else {
                    int placeholderCode = PaintingTaskListActivity.placeholderCode;
                    Log.d("PaintingTaskListActivity", "DeepLink tips: Connection_not_established");
                    Context appContext = EventTrackerHolder.appContext;
                    EventTrackerHolder.Reporter.reportSimpleEvent("Connection_not_established.");
                }
            } else {
                ReferrerClient referrerClient = this.$this_NSDictionary.referrerClient;
                if (referrerClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
                // The referrer string is parsed as a URL whose query holds targetPage and the key
                // for each page.
                String url = referrerClient.getInstallReferrer().getInstallReferrer();
                int placeholderCode = PaintingTaskListActivity.placeholderCode;
                Log.d("PaintingTaskListActivity", "DeepLink url: " + url);
                // This only confirms the view model was initialized; getQueryParameter itself is a
                // static call.
                if (this.$this_NSDictionary.paintingTaskListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                    throw null;
                }
                // Throws if the referrer string is null.
                Intrinsics.checkNotNullExpressionValue(url, "content");
                String targetPage = TaskListViewModel.getQueryParameter(url, "targetPage");
                // A null or unrecognized targetPage skips navigation, but the flag is still
                // cleared and the connection ended.
                if (targetPage != null) {
                    // The hash switch only preselects a branch; each branch's equals check
                    // confirms the string, so a colliding value does nothing.
                    int hashCode = targetPage.hashCode();
                    // Shared holder for the optional key of whichever branch runs; a missing
                    // parameter leaves it empty.
                    String value = "";
                    if (hashCode != -196315310) {
                        if (hashCode != 3377875) {
                            if (hashCode == 96891546 && targetPage.equals("event")) {
                                if (this.$this_NSDictionary.paintingTaskListViewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                                    throw null;
                                }
                                String eventKey = TaskListViewModel.getQueryParameter(url, "eventKey");
                                if (eventKey != null) {
                                    value = eventKey;
                                }
                                // True when the key is empty. For example, targetPage=event with
                                // no eventKey opens the event tab, while eventKey=e1 opens the
                                // lock page for e1 with source deep_link.
                                if ((value.length() != 0 ? 0 : one) != 0) {
                                    PaintingTaskListActivity activity = this.$this_NSDictionary;
                                    TabInfo.Factory tabFactory = TabInfo.FACTORY;
                                    // The event tab is resolved by passing TAB_EVENT's ordinal
                                    // back through TabInfo.Factory.fromOrdinal.
                                    int ordinal = TabInfo.TAB_EVENT.ordinal();
                                    tabFactory.getClass();
                                    activity.switchTab(TabInfo.Factory.fromOrdinal(ordinal));
                                } else {
                                    PaintingTaskListActivity.openEventLockPage(this.$this_NSDictionary, value, "deep_link");
                                }
                            }
                        } else if (targetPage.equals("news")) {
                            if (this.$this_NSDictionary.paintingTaskListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                                throw null;
                            }
                            String postKey = TaskListViewModel.getQueryParameter(url, "postKey");
                            if (postKey != null) {
                                value = postKey;
                            }
                            // An empty postKey shows the news tab itself; a non-empty key is
                            // passed to switchTab in a Bundle under key_move_to_subpage_key.
                            if ((value.length() != 0 ? 0 : one) != 0) {
                                this.$this_NSDictionary.switchTab(TabInfo.TAB_INFO_NEWS_MODULE);
                            } else {
                                PaintingTaskListActivity activity = this.$this_NSDictionary;
                                activity.getClass();
                                Bundle bundle = new Bundle();
                                bundle.putString("key_move_to_subpage_key", value);
                                TabInfo.Factory tabFactory = TabInfo.FACTORY;
                                int ordinal = TabInfo.TAB_INFO_NEWS_MODULE.ordinal();
                                tabFactory.getClass();
                                activity.switchTab(TabInfo.Factory.fromOrdinal(ordinal), bundle);
                            }
                        }
                    } else if (targetPage.equals("gallery")) {
                        if (this.$this_NSDictionary.paintingTaskListViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                            throw null;
                        }
                        String catKey = TaskListViewModel.getQueryParameter(url, "catKey");
                        if (catKey == null) {
                            catKey = "";
                        }
                        if (this.$this_NSDictionary.paintingTaskListViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                            throw null;
                        }
                        String cardKey = TaskListViewModel.getQueryParameter(url, "cardKey");
                        if (cardKey != null) {
                            value = cardKey;
                        }
                        // There are three cases: no catKey starts the list activity with no keys;
                        // catKey without cardKey passes only the category; both pass category and
                        // card. For example, catKey=animals with no cardKey gives
                        // createIntent(activity, "animals", null, null, 12).
                        Intent intent = (catKey.length() == 0 ? 1 : 0) != 0
                                ? PaintingTaskListActivity.IntentFactory.createIntent(this.$this_NSDictionary, null, null, null, 14)
                                : (value.length() != 0 ? 0 : one) != 0
                                ? PaintingTaskListActivity.IntentFactory.createIntent(this.$this_NSDictionary, catKey, null, null, 12)
                                : PaintingTaskListActivity.IntentFactory.createIntent(this.$this_NSDictionary, catKey, null, value, 4);
                        // The helper below ignores a null intent.
                        safedkStartActivity(this.$this_NSDictionary, intent);
                    }
                }
                // Clearing prefNeedCheckDeepLinkConfiguration runs only after a successful setup,
                // whatever the targetPage. Below API 26 it goes through SetPrefsKt; otherwise it
                // is written straight to misc_prefs with apply().
                PaintingTaskListActivity activity = this.$this_NSDictionary;
                if (activity.paintingTaskListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("paintingTaskListViewModel");
                    throw null;
                }
                if (Build.VERSION.SDK_INT < 26) {
                    SetPrefsKt.putBoolean("prefNeedCheckDeepLinkConfiguration", false);
                } else {
                    SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    sharedPreferences.edit().putBoolean("prefNeedCheckDeepLinkConfiguration", false).apply();
                }
            }
            // Reached for every response code; an exception thrown earlier skips this and
            // propagates through the catch.
            ReferrerClient referrerClient = this.$this_NSDictionary.referrerClient;
            if (referrerClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                throw null;
            }
            referrerClient.endConnection();
        } catch (Throwable throwable) {
            // rethrow passes the caught throwable on unchanged, without wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // The disconnect is only logged and the client closed; no reconnection is attempted here.
        int placeholderCode = PaintingTaskListActivity.placeholderCode;
        Log.d("PaintingTaskListActivity", "DeepLink tips: Install Referrer Service Disconnected");
        ReferrerClient referrerClient = $this_NSDictionary.referrerClient;
        if (referrerClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
            throw null;
        }
        referrerClient.endConnection();
    }

    /**
     * Logs the call and returns on a null intent. Otherwise it lets BrandSafetyUtils.detectAdClick
     * inspect the intent, then starts it from the given context.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }

    /**
     * Generic throw that lets a checked throwable leave a method without being declared. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
