/*
 * Click handler whose behaviour is fixed by the constructor used, which sets caseId and fills
 * three untyped slots. Case 0 toggles a daily-task item's selection, adds or removes it in the
 * adapter's selected set, and refilters the adapter's paged list. Any other case opens a link,
 * preferring Facebook deep links when that app is installed and falling back to a browser, then
 * reports a card click event.
 */
package com.ixvonix.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.paging.PagedList;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ClickActionListener implements View.OnClickListener {
    public final int caseId;
    public final Object source;
    public final Object extra;
    public final String value;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.source;
                DailyTaskAdapter dailyTaskAdapter = (DailyTaskAdapter) this.extra;
                String itemKey = this.value;
                Intrinsics.checkNotNullParameter(dailyTaskAdapter, "this$0");
                if (paintingTaskBrief != null) {
                    // The model flag and the view's selected state are flipped separately, so they
                    // stay in step only if they matched beforehand.
                    paintingTaskBrief.setSelected(!paintingTaskBrief.isSelected());
                }
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    // A null key becomes "", and add and remove build equal pairs from the key and
                    // the current day, e.g. ("", "3") for a null key on day 3.
                    dailyTaskAdapter.selectedItems.add(new ValuePair<>(itemKey == null ? "" : itemKey, String.valueOf(dailyTaskAdapter.getCurrentDay())));
                } else {
                    dailyTaskAdapter.selectedItems.remove(new ValuePair<>(itemKey == null ? "" : itemKey, String.valueOf(dailyTaskAdapter.getCurrentDay())));
                }
                PagedList pagedList = dailyTaskAdapter.pagedList;
                // The list is refiltered only when a paged list has been set; with none, the
                // selection change is kept but nothing is resubmitted.
                if (pagedList != null) {
                    dailyTaskAdapter.submitList(PagedListUtils.filter(pagedList, new DailyTaskAdapter.UnclaimedDayPredicate(dailyTaskAdapter)));
                    return;
                }
                return;
            default:
                Context context = (Context) this.source;
                String url = this.value;
                String key = (String) this.extra;
                int itemType = FbEventAdapter.Companion.itemType;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(url, "$url");
                Intrinsics.checkNotNullParameter(key, "$key");
                try {
                    // Without the Facebook app the URL goes straight to openUrl; the deep-link
                    // branches below run only when the app is installed.
                    if (!LinkOpener.hasFacebookApp(context)) {
                        LinkOpener.openUrl(context, url);
                    }
                    else if (StringExtensions.contains(url, "permalink", false)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            intent.setPackage("com.facebook.katana");
                            ClickActionListener.safedkStartActivity(context, intent);
                        }
                        catch (Exception ignored) {}
                    }
                    else if (StringExtensions.contains(url, "123456789012345", false)) {
                        // openUrl's boolean result drives a fallback chain: the fixed page deep
                        // link first, then the facewebmodal wrapper around the URL, and the plain
                        // URL only if both fail.
                        if (!LinkOpener.openUrl(context, "fb://page/123456789012345") && !LinkOpener.openUrl(context, "fb://facewebmodal/f?href=" + url)) {
                            LinkOpener.openUrl(context, url);
                        }
                    }
                    else if (!LinkOpener.openUrl(context, "fb://facewebmodal/f?href=" + url)) {
                        LinkOpener.openUrl(context, url);
                    }
                }
                catch (ActivityNotFoundException e) {
                    int toastState = ToastHelper.DEFAULT_DURATION;
                    // Only ActivityNotFoundException from the launches is caught and shown as a
                    // no-browser toast; the analytics event below is still reported after it.
                    ToastHelper.Companion.makeText(context, R.string.toast_message_no_browser, 0).show();
                }
                Context appContext = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("cardName", key);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "Event_Card_onClick");
                return;
        }
    }

    public ClickActionListener(PaintingTaskBrief brief, DailyTaskAdapter adapter, String value) {
        this.caseId = 0;
        this.source = brief;
        this.extra = adapter;
        this.value = value;
    }

    public ClickActionListener(Context context, String url, String key) {
        this.caseId = 1;
        this.source = context;
        this.value = url;
        this.extra = key;
    }

    /**
     * Wraps Context.startActivity with a SafeDK log line and ad-click detection; a null intent
     * returns before either the detection or the launch.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
