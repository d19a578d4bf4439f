/*
 * Runs one of sixteen tasks chosen by switching_field, each taking its two inputs from
 * TryPutNoCopy and CancellationException, whose types depend on the case. Cases 0 to 3 act on app
 * screens: showing the daily guide dialog under an anchor view, painting a vertical gradient on a
 * dialog title, or recording a list item's width. Case 9 runs a file download through to cleanup
 * and then broadcasts a queue reset. Every other case, including the default for any value past
 * 14, forwards both objects to a single static method of an ad or media library.
 */
package com.ixvonix.lib;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DailyGuideListener;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.activity.fragment.LuckyBoxDialog;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedRequestError;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.tonyodev.fetch2.Download;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;
import io.bidmachine.rendering.model.AdPhaseParams;

import net.pubnative.lite.sdk.utils.PNBitmapDownloader;

public final class RunnableDispatcher2 implements Runnable {
    public final int switching_field;
    public final Object TryPutNoCopy;
    public final Object CancellationException;

    public RunnableDispatcher2(int i, Object obj, Object obj2) {
        this.switching_field = i;
        this.TryPutNoCopy = obj;
        this.CancellationException = obj2;
    }

    @Override
    public final void run() {
        Intent intent;
        int i = this.switching_field;
        // If switching_field is paired with objects of the wrong types, the task fails with
        // ClassCastException at the cast.
        switch (i) {
            case 0:
                View anchorView = (View) this.TryPutNoCopy;
                PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity) this.CancellationException;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");
                int[] location = new int[2];
                // getLocationOnScreen fills the x coordinate at index 0 and y at index 1.
                anchorView.getLocationOnScreen(location);
                // This is the anchor's horizontal centre on screen. For example, a left edge at
                // 100 px and a width of 60 give 130.
                int centerX = (anchorView.getWidth() / 2) + location[0];
                int guideInitMarker = 0;
                DailyGuideListener guideListener = new DailyGuideListener();
                DailyGuideDialog dailyGuideDialog = new DailyGuideDialog();
                dailyGuideDialog.listener = guideListener;
                // Non-cancelable, so back presses and outside touches do not dismiss the dialog.
                dailyGuideDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                // The centre X is passed as marginStart in the arguments bundle, which Android
                // keeps across fragment re-creation.
                bundle.putInt("marginStart", centerX);
                dailyGuideDialog.setArguments(bundle);
                FragmentManager supportFragmentManager = paintingTaskListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // The daily_guide tag lets the fragment manager find this dialog later.
                dailyGuideDialog.show(supportFragmentManager, "daily_guide");
                return;
            case 1:
                DailyRewardDialog dailyRewardDialog = (DailyRewardDialog) this.TryPutNoCopy;
                FragmentActivity fragmentActivity = (FragmentActivity) this.CancellationException;
                int rewardInitMarker = 0;
                Intrinsics.checkNotNullParameter(dailyRewardDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                // titleText is read three times, and each read has its own null check that throws
                // the named-property error if the view was never assigned.
                TextView textView = dailyRewardDialog.titleText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // The title's current height is used, so the gradient runs from the top of the
                // text view to its bottom.
                float height = (float) textView.getHeight();
                // With null positions the two colours spread evenly, and CLAMP repeats the edge
                // colours outside that span.
                Shader linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, height, new int[]{ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_start), ContextCompat.getColor(fragmentActivity, R.color.check_in_reward_dialog_title_end)}, null, Shader.TileMode.CLAMP);
                TextView textView2 = dailyRewardDialog.titleText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // Setting the shader on the TextView's paint colours the glyphs themselves.
                textView2.getPaint().setShader(linearGradient);
                TextView textView3 = dailyRewardDialog.titleText;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                // invalidate forces a redraw, so the new shader shows at once instead of waiting
                // for some other draw.
                textView3.invalidate();
                return;
            case 2:
                // Same gradient steps as case 1, applied to LuckyBoxDialog.titleView with its own
                // colour resources.
                LuckyBoxDialog luckyBoxDialog = (LuckyBoxDialog) this.TryPutNoCopy;
                FragmentActivity fragmentActivity2 = (FragmentActivity) this.CancellationException;
                int luckyBoxInitMarker = 0;
                Intrinsics.checkNotNullParameter(luckyBoxDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity2, "$parentActivity");
                TextView textView4 = luckyBoxDialog.titleView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                float height2 = (float) textView4.getHeight();
                Shader linearGradient2 = new LinearGradient(0.0f, 0.0f, 0.0f, height2, new int[]{ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_start), ContextCompat.getColor(fragmentActivity2, R.color.lucky_box_title_text_color_end)}, null, Shader.TileMode.CLAMP);
                TextView textView5 = luckyBoxDialog.titleView;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                textView5.getPaint().setShader(linearGradient2);
                TextView textView6 = luckyBoxDialog.titleView;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
                textView6.invalidate();
                return;
            case 3:
                PaintingListAdapter paintingListAdapter = (PaintingListAdapter) this.TryPutNoCopy;
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.CancellationException;
                DiffUtil.ItemCallback itemCallback = PaintingListAdapter.DIFF_CALLBACK;
                Intrinsics.checkNotNullParameter(paintingListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                // Stores the width of the holder's item view on the adapter.
                paintingListAdapter.itemWidth = viewHolder.itemView.getWidth();
                return;
            case 4:
                // Cases 4 to 8 and 10 onward only cast both stored objects to the listed types and
                // pass them to one library method.
                BannerViewModel.j((Consumer) this.TryPutNoCopy, (BannerView) this.CancellationException);
                return;
            case 5:
                AdQualityViolationReporter.a((AdQualityViolationReporter) this.TryPutNoCopy, (String) this.CancellationException);
                return;
            case 6:
                EventListenerNotifications.l((EventListenerNotifications) this.TryPutNoCopy, (InterstitialRequestError) this.CancellationException);
                return;
            case 7:
                RewardedAdEventListenerNotifications.h((EventListener) this.TryPutNoCopy, (RewardedRequestError) this.CancellationException);
                return;
            case 8:
                RewardedAdEventListenerNotifications.d((RewardedAdEventListenerNotifications) this.TryPutNoCopy, (Consumer) this.CancellationException);
                return;
            case 9:
                Download download = (Download) this.TryPutNoCopy;
                DownloadManagerImpl downloadManager = (DownloadManagerImpl) this.CancellationException;
                Intrinsics.checkNotNullParameter(download, "$download");
                Intrinsics.checkNotNullParameter(downloadManager, "this$0");
                boolean started = false;
                try {
                    // Names the worker thread namespace-id; for example, namespace app and id 7
                    // give app-7. A failure to rename is ignored so the download still proceeds.
                    Thread.currentThread().setName(download.getNamespace() + '-' + download.getId());
                } catch (Exception unused) {
                }
                try {
                    // This runs outside the lock. A throw here skips to the catch, and the finally
                    // still runs.
                    FileDownloader downloader = downloadManager.getDownloader(download);
                    synchronized (downloadManager.lock) {
                        // The downloader runs only if its id is in activeDownloads. If the id is
                        // absent, it never runs, but removal and notifyCompletion still follow.
                        if (downloadManager.activeDownloads.containsKey(download.getId())) {
                            DownloadEventListener eventListener = downloadManager.listener;
                            DownloadProfile profile = downloadManager.settings.profile;
                            boolean retryEnabled = downloadManager.retryEnabled;
                            int reportInterval = downloadManager.reportInterval;
                            // The delegate passes the manager's listener, profile, retry flag and
                            // report interval to the downloader.
                            downloader.setDelegate(new DownloadDelegate(eventListener, profile, retryEnabled, reportInterval));
                            // Replaces the map entry for this id with the live downloader.
                            downloadManager.activeDownloads.put(download.getId(), downloader);
                            DownloadRegistry registry = downloadManager.registry;
                            int id = download.getId();
                            // registry.lock is taken while lock is held, so both maps change
                            // together. Any other code that takes both locks must take them in
                            // this same order to avoid deadlock.
                            synchronized (registry.lock) {
                                Integer key = id;
                                registry.downloads.put(key, downloader);
                                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                            }
                            downloadManager.logger.d("DownloadManager starting download " + download);
                            started = true;
                        }
                    }
                    if (started) {
                        // The download runs on this thread outside both locks, so other threads
                        // can use the manager while it proceeds.
                        downloader.run();
                    }
                    // removeDownload runs here and again in finally. The finally call also covers
                    // failures in getDownloader or run.
                    downloadManager.removeDownload(download);
                    // Completion is notified only when nothing above threw.
                    downloadManager.completionNotifier.notifyCompletion();
                } catch (Exception e) {
                    // The exception is logged and not rethrown.
                    downloadManager.logger.e("DownloadManager failed to start download " + download, e);
                } finally {
                    downloadManager.removeDownload(download);
                    // The broadcast is limited to the app's own package by setPackage and carries
                    // the manager's namespace as an extra.
                    intent = new Intent("com.tonyodev.fetch2.action.QUEUE_BACKOFF_RESET");
                    intent.setPackage(downloadManager.context.getPackageName());
                    intent.putExtra("com.tonyodev.fetch2.extra.NAMESPACE", downloadManager.namespace);
                    downloadManager.context.sendBroadcast(intent);
                }
                return;
            case 10:
                CommonInitAwaitingGetHeaderBiddingToken.b((CommonInitAwaitingGetHeaderBiddingToken) this.TryPutNoCopy, (String) this.CancellationException);
                return;
            case 11:
                BaseAdLoader$assetDownloadListener$1.b((BaseAdLoader) this.TryPutNoCopy, (DownloadRequest) this.CancellationException);
                return;
            case 12:
                Object obj = this.TryPutNoCopy;
                AnalyticsTrackerBridge.Listener.dispatch((AnalyticsTrackerBridge.Listener) obj, (io.bidmachine.analytics.tracker.network.e) this.CancellationException);
                return;
            case 13:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.TryPutNoCopy, (String) this.CancellationException);
                return;
            case 14:
                io.bidmachine.rendering.internal.controller.b.a((io.bidmachine.rendering.internal.controller.b) this.TryPutNoCopy, (AdPhaseParams) this.CancellationException);
                return;
            default:
                // The default handles every switching_field outside 0 to 14.
                PNBitmapDownloader.a((PNBitmapDownloader) this.TryPutNoCopy, (Bitmap) this.CancellationException);
                return;
        }
    }
}
