/*
 * Runs one of many deferred actions selected by an integer kind, using two untyped argument slots
 * that are cast to whatever types the chosen case expects. Because all three fields are final, an
 * instance always performs the same action each time it runs. The cases cover scheduling the next
 * Room transaction step, delivering a constraint value to WorkManager listeners, forwarding ad SDK
 * callbacks, fragment and dialog UI updates, download observer notifications, and downloading one
 * byte range of a file into a shared output. A creator that pairs a kind with the wrong objects
 * only finds out when run() reaches that case's cast and it fails.
 */
package com.ixvonix.lib;

import android.adservices.topics.GetTopicsRequest;
import android.app.ApplicationExitInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.room.RoomInternals;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.ads.Rewarded;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.inmobi.ads.AdMetaInfo;
import com.renlarix.sdk.RenlaRixOmniAd;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.HighlightImageDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.view.MultipleTextViewGroup;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.DownloadBlockInfo;
import com.vungle.ads.BannerAd;
import com.vungle.ads.VungleError;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;

public final class SwitchRunnable implements Runnable {
    /**
     * Picks the branch in run(); values 0 to 28 have their own cases.
     */
    public final int kind;
    /**
     * Its type depends on kind: kind 0 expects a Runnable here, kind 24 a SliceDownloader, and
     * kind 19 a Bitmap that may be null.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the arguments without any check, so a mismatched kind and argument pair is not
     * detected here.
     */
    public SwitchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.first;
                // Room's TransactionExecutor (package-private): the queued command runs, then the
                // queued work after it starts, even when the command throws.
                java.util.concurrent.Executor transactionExecutor = (java.util.concurrent.Executor) this.second;
                Intrinsics.checkNotNullParameter(runnable, "$command");
                Intrinsics.checkNotNullParameter(transactionExecutor, "this$0");
                try {
                    runnable.run();
                } finally {
                    RoomInternals.scheduleNext(transactionExecutor);
                }
                return;
            case 1:
                List list = (List) this.first;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.second;
                Intrinsics.checkNotNullParameter(list, "$listenersList");
                Intrinsics.checkNotNullParameter(constraintTracker, "this$0");
                // Every listener receives the same current value of the tracker, in list order. The
                // tracker's stored value is package-private; getInitialState reads it afresh.
                Object state = constraintTracker.getInitialState();
                // An empty list notifies no one, but getInitialState is still called once above.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((ConstraintListener) it.next()).onConstraintChanged(state);
                }
                return;
            case 2:
                // Cases 2 to 8 only cast the two slots and pass them to a static method, with the
                // first slot as the first argument except in case 6.
                DTBAdMRAIDBannerController.h((DTBAdMRAIDBannerController) this.first, (View) this.second);
                return;
            case 3:
                com.applovin.impl.sdk.j.m((com.applovin.impl.sdk.j) this.first, (String) this.second);
                return;
            case 4:
                com.applovin.impl.sdk.k.b((com.applovin.impl.sdk.k) this.first,
                        (AppLovinBidTokenCollectionListener) this.second);
                return;
            case 5:
                com.applovin.impl.sdk.s.c((com.applovin.impl.sdk.s) this.first, (GetTopicsRequest) this.second);
                return;
            case 6:
                // Argument order is reversed here: the second slot (the Uri) goes first and the
                // first slot (the ImageView) second, so the creator must put the view in first.
                ImageViewUtils.f((Uri) this.second, (ImageView) this.first);
                return;
            case 7:
                com.chartboost.sdk.impl.m9.a((RewardedCallback) this.first, (Rewarded) this.second);
                return;
            case 8:
                com.chartboost.sdk.impl.o1.d((BannerCallback) this.first, (Banner) this.second);
                return;
            case 9:
                // The event is delivered to the dispatcher's target on whichever thread runs this
                // runnable.
                EventTarget.Dispatcher dispatcher = (EventTarget.Dispatcher) this.first;
                EventData eventData = (EventData) this.second;
                EventTarget eventTarget = dispatcher.target;
                int sdkInt = android.os.Build.VERSION.SDK_INT;
                eventTarget.onEvent(eventData);
                return;
            case 10:
                Intrinsics.checkNotNull(this.first);
                throw null;
            case 11:
                // Cases 11 to 16 follow the same cast-and-forward pattern as cases 2 to 8.
                com.inmobi.ads.controllers.a.a((com.inmobi.ads.controllers.a) this.first, (com.inmobi.media.vc) this.second);
                return;
            case 12:
                com.inmobi.ads.controllers.b.a((com.inmobi.ads.controllers.b) this.first, (RelativeLayout) this.second);
                return;
            case 13:
                com.inmobi.ads.controllers.d.z((com.inmobi.ads.controllers.d) this.first, (AdMetaInfo) this.second);
                return;
            case 14:
                com.inmobi.media.g6.c((com.inmobi.media.g6) this.first, (String) this.second);
                return;
            case 15:
                com.inmobi.media.s0.a((com.inmobi.media.s0) this.first, (ApplicationExitInfo) this.second);
                return;
            case 16:
                RenlaRixOmniAd.g((RenlaRixOmniAd) this.first, (RenlaRixOmniAd.AdState) this.second);
                return;
            case 17:
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = (TaskFinishedWithRecommendListActivity) this.first;
                String taskId = (String) this.second;
                boolean opened = TaskFinishedWithRecommendListActivity.isOpened;
                Intrinsics.checkNotNullParameter(taskFinishedWithRecommendListActivity, "this$0");
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                // Opens the given task with RECOMMEND as its open source; both the activity and
                // taskId must pass the checks first.
                taskFinishedWithRecommendListActivity.openTask(taskId, TaskFinishedWithRecommendListActivity.OpenSource.RECOMMEND);
                return;
            case 18:
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) this.first;
                String animationKey = (String) this.second;
                String tag = TaskDetailDialogFragment.TAG;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                FragmentActivity activity = taskDetailDialogFragment.getActivity();
                // When the fragment is not attached to an activity, getActivity returns null and
                // neither the background preparation nor the animation load starts.
                if (activity != null) {
                    // The preparation block is launched on the IO dispatcher in a newly created
                    // scope, and loadAnimation is called right after launching without waiting for
                    // that block to finish.
                    CoroutineLauncher.launch(CoroutineScopes.create(CoroutineJobs.newSupervisorJob()), CoroutineDispatchers.IO, 0, new TaskDetailPrepareBlock(taskDetailDialogFragment, activity, null), 2);
                    taskDetailDialogFragment.loadAnimation(animationKey);
                    return;
                }
                return;
            case 19:
                Bitmap bitmap = (Bitmap) this.first;
                TaskDetailDialogFragment detailFragment = (TaskDetailDialogFragment) this.second;
                int holderCount = 0;
                Intrinsics.checkNotNullParameter(detailFragment, "this$0");
                // A null or recycled bitmap is ignored without error; ivPreviewAnimation is only
                // required to be set when there is a usable bitmap to show.
                if (bitmap != null && !bitmap.isRecycled()) {
                    ImageView appCompatImageView = detailFragment.ivPreviewAnimation;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageBitmap(bitmap);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                        throw null;
                    }
                }
                return;
            case 20:
                HighlightImageDialog containerAnimator = (HighlightImageDialog) this.first;
                Animation animation = (Animation) this.second;
                Intrinsics.checkNotNullParameter(containerAnimator, "this$0");
                View view = containerAnimator.clContainer;
                // clContainer must already be assigned; if it is null, the uninitialized-property
                // path is taken and no animation starts.
                if (view != null) {
                    view.startAnimation(animation);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("clContainer");
                    throw null;
                }
            case 21:
                // Cases 21 to 23 cast and forward in the same way as cases 2 to 8.
                MultipleTextViewGroup.applyItems((MultipleTextViewGroup) this.first, (List) this.second);
                return;
            case 22:
                SmaatoSdkRepository.l((Consumer) this.first, (Throwable) this.second);
                return;
            case 23:
                VastErrorTracker.a((VastErrorTracker) this.first, (String) this.second);
                return;
            case 24:
                // Downloads one slice: it requests bytes from startBytes plus downloaded, writes
                // them into the shared output at the matching offset, and keeps the slice's
                // downloaded count in a per-slice file.
                SliceDownloader sliceDownloader = (SliceDownloader) this.first;
                DownloadSlice downloadSlice = (DownloadSlice) this.second;
                Intrinsics.checkNotNullParameter(sliceDownloader, "this$0");
                Intrinsics.checkNotNullParameter(downloadSlice, "$fileSlice");
                HttpDownloader.Response response = null;
                try {
                    // Renaming the thread is best effort: any exception is swallowed and the
                    // download carries on.
                    Thread.currentThread().setName(sliceDownloader.downloadInfo().c + "-" + sliceDownloader.downloadInfo().b + "-Slice-" + downloadSlice.position);
                } catch (Exception unused) {
                }
                // This block info mirrors the slice and is what the delegate receives with
                // progress reports; its downloaded value is refreshed only when a report is sent.
                DownloadBlockInfo downloadBlockInfo = new DownloadBlockInfo();
                downloadBlockInfo.b = downloadSlice.downloadId;
                downloadBlockInfo.c = downloadSlice.position;
                downloadBlockInfo.g = downloadSlice.downloaded;
                downloadBlockInfo.d = downloadSlice.startBytes;
                downloadBlockInfo.f = downloadSlice.endBytes;
                // The request resumes where the slice left off: with startBytes 5,000 and
                // downloaded 1,000 it asks for data from offset 6,000, and the slice position plus
                // one is also passed.
                HttpDownloader.Request request = RequestFactory.createRequest(sliceDownloader.downloadInfo(), downloadSlice.startBytes + downloadSlice.downloaded, 0L, null, downloadSlice.position + 1, 12);
                RandomAccessFile randomAccessFile = null;
                try {
                    File sliceFile = FileUtil.getFile(RequestFactory.slicePath(downloadSlice.downloadId, downloadSlice.position, sliceDownloader.tempDir));
                    // The slice file is opened in read-write mode before the request runs, so it
                    // exists even when the request then fails.
                    randomAccessFile = new RandomAccessFile(sliceFile, "rw");
                    response = sliceDownloader.downloader.execute(request, sliceDownloader.interruptMonitor);
                    // Data is copied only when the downloader is still running and the response is
                    // successful; otherwise the branches below choose an error message, and none
                    // is thrown if the stop came from interruption or termination.
                    if (!sliceDownloader.terminated && !sliceDownloader.interrupted && response != null && response.isSuccessful) {
                        sliceDownloader.downloader.onResponseReceived(request);
                        byte[] buffer = new byte[8192];
                        InputStream inputStream = response.byteStream;
                        // The first chunk is read before the loop; a missing body stream counts as
                        // end of data (-1), so the loop never runs.
                        int read = inputStream != null ? inputStream.read(buffer, 0, 8192) : -1;
                        long endBytes = downloadSlice.endBytes;
                        // A non-positive endBytes is treated as 0, which makes remaining zero or
                        // negative, so with a known length nothing is copied.
                        if (endBytes < 1) {
                            endBytes = 0;
                        }
                        // Example: endBytes 10,000, startBytes 5,000 and downloaded 1,000 give
                        // remaining 4,000.
                        long remaining = endBytes - (downloadSlice.startBytes + downloadSlice.downloaded);
                        long nanoTime = System.nanoTime();
                        // The loop continues while data keeps arriving and either the length is
                        // unknown or bytes remain; a stop flag ends it at the check that follows.
                        while ((sliceDownloader.lengthUnknown || remaining > 0) && read != -1) {
                            if (sliceDownloader.interrupted || sliceDownloader.terminated) {
                                break;
                            }
                            int next;
                            // With a known length, a chunk larger than what remains is cut to
                            // remaining and next becomes -1, so the loop ends after this write;
                            // remaining 300 with a read of 8,192 writes 300 bytes.
                            if (!sliceDownloader.lengthUnknown && read > remaining) {
                                read = (int) remaining;
                                next = -1;
                            } else {
                                next = read;
                            }
                            // The offset comes from this slice's own progress, so the chunk lands
                            // at startBytes plus the bytes this slice has already written.
                            long writePosition = downloadSlice.startBytes + downloadSlice.downloaded;
                            // Holding the shared lock keeps seek and write together, so another
                            // thread using the same lock cannot move the writer's position between
                            // the two calls.
                            synchronized (sliceDownloader.lock) {
                                if (!sliceDownloader.interrupted) {
                                    if (!sliceDownloader.terminated) {
                                        OutputWriter outputWriter = sliceDownloader.outputWriter;
                                        if (outputWriter != null) {
                                            outputWriter.seek(writePosition);
                                        }
                                        OutputWriter outputWriter2 = sliceDownloader.outputWriter;
                                        if (outputWriter2 != null) {
                                            outputWriter2.write(buffer, read);
                                        }
                                        // The counters advance only if no stop arrived during the
                                        // write, so a stopped slice does not count its last chunk
                                        // even though it may have been written.
                                        if (!sliceDownloader.interrupted && !sliceDownloader.terminated) {
                                            downloadSlice.downloaded += read;
                                            // The slice file only holds the number of bytes downloaded so far.
                                            randomAccessFile.seek(0L);
                                            randomAccessFile.setLength(0L);
                                            randomAccessFile.writeLong(downloadSlice.downloaded);
                                            sliceDownloader.downloadedBytes += read;
                                        }
                                        // Progress is reported at most once per progressInterval;
                                        // the timer restarts whenever the interval has elapsed,
                                        // even when a stop prevented the report.
                                        if (FileUtil.hasIntervalElapsed(nanoTime, System.nanoTime(), sliceDownloader.progressInterval)) {
                                            if (!sliceDownloader.interrupted && !sliceDownloader.terminated) {
                                                downloadBlockInfo.g = downloadSlice.downloaded;
                                                FileDownloaderCallbacks.Delegate delegate = sliceDownloader.delegate;
                                                if (delegate != null) {
                                                    delegate.onBlockUpdated(sliceDownloader.downloadInfo(), downloadBlockInfo, sliceDownloader.bytesPerSecond);
                                                }
                                            }
                                            nanoTime = System.nanoTime();
                                        }
                                    }
                                }
                                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                            }
                            // The next chunk is read only when this one was not the trimmed final
                            // chunk and no stop arrived; after a stop, the check at the top of the
                            // loop ends it.
                            if (!sliceDownloader.interrupted && !sliceDownloader.terminated && next != -1) {
                                InputStream inputStream2 = response.byteStream;
                                next = inputStream2 != null ? inputStream2.read(buffer, 0, 8192) : -1;
                                if (!sliceDownloader.lengthUnknown) {
                                    // remaining is recomputed from the updated downloaded count
                                    // instead of being decremented; with an unknown length it is
                                    // left unused.
                                    remaining = endBytes - (downloadSlice.startBytes + downloadSlice.downloaded);
                                }
                            }
                            read = next;
                        }
                    } else if (response == null && !sliceDownloader.interrupted && !sliceDownloader.terminated) {
                        throw new DownloadException("empty_response_body");
                    } else if (response != null && !response.isSuccessful && !sliceDownloader.interrupted && !sliceDownloader.terminated) {
                        throw new DownloadException("request_not_successful");
                    } else if (!sliceDownloader.interrupted && !sliceDownloader.terminated) {
                        throw new DownloadException("unknown");
                    }
                } catch (Exception e) {
                    // Every failure, including the DownloadExceptions above, is logged and stored
                    // on the downloader rather than propagated, so this thread ends normally and
                    // the error stays in throwable.
                    sliceDownloader.logger.error("FileDownloader downloads slice " + downloadSlice, e);
                    sliceDownloader.throwable = e;
                } finally {
                    // The response is disconnected and the slice file closed in separate guarded
                    // blocks, so a failure in one is logged and does not skip the other.
                    if (response != null) {
                        try {
                            sliceDownloader.downloader.disconnect(response);
                        } catch (Exception e) {
                            sliceDownloader.logger.error("FileDownloader", e);
                        }
                    }
                    if (randomAccessFile != null) {
                        try {
                            randomAccessFile.close();
                        } catch (Exception e) {
                            sliceDownloader.logger.error("FileDownloader", e);
                        }
                    }
                    // finishedSlices goes up under the lock on every path through the try above,
                    // whether the slice completes, fails or stops.
                    synchronized (sliceDownloader.lock) {
                        sliceDownloader.finishedSlices++;
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    }
                }
                return;
            case 25:
                DownloadsCallback downloadsCallback = (DownloadsCallback) this.first;
                List downloads = (List) this.second;
                Intrinsics.checkNotNullParameter(downloads, "$downloads");
                // A null callback is allowed and simply skips the call, but the downloads list has
                // already been checked for null by then.
                if (downloadsCallback != null) {
                    downloadsCallback.call(downloads);
                    return;
                }
                return;
            case 26:
                DownloadObserverRegistry notificationRegistry = (DownloadObserverRegistry) this.first;
                DownloadObserver downloadNotifier = (DownloadObserver) this.second;
                Intrinsics.checkNotNullParameter(notificationRegistry, "this$0");
                Intrinsics.checkNotNullParameter(downloadNotifier, "$fetchNotificationManager");
                // Notifying under the registry lock serializes this call with case 27's walk over
                // the same registry's observers.
                synchronized (notificationRegistry.lock) {
                    downloadNotifier.notifyChanged();
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                }
                return;
            case 27:
                DownloadObserverRegistry registry = (DownloadObserverRegistry) this.first;
                Download download = (Download) this.second;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                // The whole walk holds the registry lock, so it cannot interleave with case 26
                // running on the same registry.
                synchronized (registry.lock) {
                    Iterator notifierIterator = registry.observers.iterator();
                    // Stops at the first notifier whose update returns true.
                    while (notifierIterator.hasNext() && !((DownloadObserver) notifierIterator.next()).handle()) {
                    }
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                }
                return;
            case 28:
                DownloadObserver downloadObserver = (DownloadObserver) this.first;
                Intrinsics.checkNotNullParameter((Download) this.second, "$download");
                // Unlike case 26, this notifies the observer without taking any registry lock.
                downloadObserver.notifyChanged();
                return;
            default:
                // Every kind not matched above, including negative values and values past 28,
                // arrives here.
                BannerAd.c((BannerAd) this.first, (VungleError) this.second);
                return;
        }
    }
}
