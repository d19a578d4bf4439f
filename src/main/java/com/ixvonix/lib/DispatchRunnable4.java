/*
 * Runs one of thirty branches, chosen by an integer kind, on the two objects given at
 * construction, so many posted callbacks can share one Runnable class. run casts first and second
 * to the types that kind expects and forwards them to SDK static methods, to audio, video or
 * download listeners, or to app screens, where it places a progress label, shows a result bitmap,
 * saves a greeting card image or loads a task preview. Kinds 0 to 28 each have their own branch,
 * and every other value takes the default branch. Anything thrown inside a branch is rethrown
 * unchanged through sneakyThrow.
 */
package com.ixvonix.lib;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomDatabase;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.chartboost.sdk.ads.Interstitial;
import com.chartboost.sdk.callbacks.InterstitialCallback;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.inmobi.ads.AdMetaInfo;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.GreetingCardFragment;
import com.norsalix.art.model.PaintingTaskBrief;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.tonyodev.fetch2.Download;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class DispatchRunnable4 implements Runnable {

    /**
     * The type and meaning of first and second depend on kind, and run casts both to the types
     * that kind expects.
     */
    public final Object first;

    public final Object second;

    // Selects which of the posted actions this runnable performs.
    public final int kind;

    /**
     * Nothing checks here that the kind fits the objects, so a mismatch surfaces in run as a
     * ClassCastException.
     */
    public DispatchRunnable4(int opcode, Object first, Object second) {
        this.kind = opcode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    // Room's query-interceptor report of a plain query (no arguments). Room 2.4.2 keeps the
                    // interceptor's callback private, so the first object is that query callback.
                    RoomDatabase.QueryCallback queryCallback = (RoomDatabase.QueryCallback) first;
                    Intrinsics.checkNotNullParameter(queryCallback, "this$0");
                    String query = (String) second;
                    Intrinsics.checkNotNullParameter(query, "$query");

                    // The query carried no bound arguments, so an empty list is reported as its
                    // arguments.
                    queryCallback.onQuery(query, Collections.emptyList());
                    return;
                }
                // Kinds 1 to 6, 12 to 14, 19, 20, 25 to 28 and the default branch hand both
                // objects, cast, straight to a static SDK method and add no logic of their own.
                case 1:
                    com.applovin.impl.adview.a.e((com.applovin.impl.adview.a) this.first, (MotionEvent) this.second);
                    return;
                case 2:
                    com.applovin.impl.sdk.i.d((com.applovin.impl.sdk.i) this.first, (String) this.second);
                    return;
                case 3:
                    com.applovin.impl.sdk.j.j((com.applovin.impl.sdk.j) this.first,
                            (AppLovinSdkInitializationConfiguration) this.second);
                    return;
                case 4:
                    com.applovin.impl.sdk.s.d((com.applovin.impl.sdk.s) this.first, (List) this.second);
                    return;
                case 5:
                    ImageViewUtils.b((Uri) this.first, (ImageView) this.second);
                    return;
                case 6:
                    com.chartboost.sdk.impl.a7.a((InterstitialCallback) first, (Interstitial) second);
                    return;
                case 7: {
                    JobService jobService = (JobInfoSchedulerService) first;
                    JobParameters parameters = (JobParameters) second;

                    // Passing false to jobFinished tells the system the job is done and does not
                    // need to be rescheduled.
                    jobService.jobFinished(parameters, false);
                    return;
                }
                case 8: {
                    AudioEventListener.Dispatcher dispatcher = (AudioEventListener.Dispatcher) first;
                    Exception codecError = (Exception) second;
                    // The codec error goes to the listener held by the dispatcher, on whatever
                    // thread runs this runnable.
                    AudioEventListener audioListener = dispatcher.listener;
                    audioListener.onAudioCodecError(codecError);
                    return;
                }
                case 9: {
                    DownloadTracker.Worker worker = (DownloadTracker.Worker) first;
                    DownloadTracker tracker = (DownloadTracker) second;
                    // The tracker is notified with the downloads that the worker's owner holds at
                    // the moment this runs.
                    tracker.notifyDownloads(worker.owner.downloads);

                    return;
                }
                case 10: {
                    VideoEventListener.Dispatcher videoDispatcher = (VideoEventListener.Dispatcher) first;
                    CodecCounters counters = (CodecCounters) second;
                    // Synchronizing on the counters makes their latest values visible to this thread.
                    synchronized (counters) {}
                    VideoEventListener videoListener = videoDispatcher.listener;
                    videoListener.onDecoderCounters(counters);
                    return;
                }
                case 11: {
                    IntentHandler handler = (IntentHandler) this.first;
                    Intent intent = (Intent) this.second;
                    // Calling getClass() on a null handler throws NullPointerException, so a null
                    // first object fails here, before the static handleIntent call.
                    handler.getClass();
                    IntentHandler.handleIntent(intent);
                    return;
                }
                case 12:
                    com.inmobi.ads.controllers.a.b((com.inmobi.ads.controllers.a) this.first,
                            (com.inmobi.media.gb) second);
                    return;
                case 13:
                    com.inmobi.media.a1.b((com.inmobi.media.g) this.first, (String) this.second);
                    return;
                case 14:
                    com.inmobi.media.e9.E((com.inmobi.media.e9) this.first, (AdMetaInfo) this.second);
                    return;
                case 15: {
                    PaintingTaskActivity paintingActivity = (PaintingTaskActivity) this.first;

                    ValueHolder2 progress = (ValueHolder2) this.second;
                    // 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape the bar is measured
                    // by its height, otherwise by its width.
                    int landscape = 2;

                    View tvProgress = paintingActivity.tvProgress;
                    // 0 is View.VISIBLE, so the label is shown before it is moved.
                    tvProgress.setVisibility(0);

                    if (paintingActivity.getResources().getConfiguration().orientation == landscape) {
                        float barHeight = (float) paintingActivity.pbProgress.getHeight();

                        // Example: a bar height of 400 and progress 50 give 400 * 50 / 100 / 2 =
                        // 100. With a label 40 high the offset is 100 - 20 = 80, which moves the
                        // label up by 80. Math.max stops the offset from going negative at low
                        // progress.
                        float halfFilled = barHeight * progress.value / 100 / 2;
                        float offset = Math.max(0f, halfFilled - paintingActivity.tvProgress.getHeight() / 2);

                        paintingActivity.tvProgress.setTranslationY(-offset);
                    } else {
                        float barWidth = (float) paintingActivity.pbProgress.getWidth();

                        float halfFilled = barWidth * progress.value / 100 / 2;
                        float offset = Math.max(0f, halfFilled - paintingActivity.tvProgress.getWidth() / 2);

                        // In portrait the label moves right along the bar, while in landscape it
                        // moves up through a negative Y translation.
                        paintingActivity.tvProgress.setTranslationX(offset);

                    }
                    return;
                }
                case 16: {
                    Bitmap bitmap = (Bitmap) this.first;

                    TaskFinishedWithRecommendListActivity finishedActivity = (TaskFinishedWithRecommendListActivity) this.second;

                    boolean canShow;
                    // The bitmap is shown only if it exists, has not been recycled and the
                    // activity has set imageReady. Otherwise the activity handles the missing
                    // image.
                    if (bitmap == null || bitmap.isRecycled() || !finishedActivity.imageReady) {
                        canShow = false;
                    } else {
                        canShow = true;
                    }

                    if (canShow) {
                        AppCompatImageView resultImageView = finishedActivity.resultImageView;
                        // A null image view is skipped, and handleBitmapUnavailable is not called
                        // in that case.
                        if (resultImageView != null) {

                            resultImageView.setImageBitmap(bitmap);
                        }
                    } else {

                        finishedActivity.handleBitmapUnavailable();
                    }
                    return;
                }
                case 17: {
                    GreetingCardFragment fragment = (GreetingCardFragment) this.first;
                    Context parentActivity = (FragmentActivity) this.second;
                    View cardView = fragment.cardView;
                    if (cardView == null) {
                        // An unset cardView throws here, before any bitmap or file is created.
                        Intrinsics.throwUninitializedPropertyAccessException("cardView");
                        throw null;

                    }

                    // The bitmap matches the view's current size, and Bitmap.createBitmap throws
                    // IllegalArgumentException if either side is 0, for example before layout.
                    Bitmap cardBitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
                    Intrinsics.checkNotNullExpressionValue(cardBitmap, "createBitmap(view.width,… Bitmap.Config.ARGB_8888)");
                    cardView.draw(new Canvas(cardBitmap));
                    File cardFile = new File(parentActivity.getCacheDir(), "Greet.jpg");
                    // The stream opens on this thread and truncates any earlier Greet.jpg in the
                    // cache directory. The job launched on the IO dispatcher receives the bitmap,
                    // the stream, the fragment and the file.
                    FileOutputStream cardStream = new FileOutputStream(cardFile);
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), CoroutineDispatchers.IO, 0,
                            new GreetingCardFragment.SaveCardJob(cardBitmap, cardStream, fragment, cardFile, null), 2);
                    return;
                }
                case 18: {
                    TaskPreviewAdapter.ViewHolder holder = (TaskPreviewAdapter.ViewHolder) first;
                    PaintingTaskBrief task = (PaintingTaskBrief) second;

                    // Without a usable network nothing is loaded, and the view keeps its current
                    // image.
                    if (NetworkUtils.isUsable(holder.imageView.getContext())) {
                        RequestManager requestManager = Glide.with(holder.imageView.getContext());
                        String previewFinish = task.getPreviewFinish();
                        ((RequestBuilder) requestManager.load(previewFinish == null ? task.getPreview(false, false)
                                : previewFinish).override(holder.imageView.getWidth(), holder.imageView.getHeight()))
                                .into(holder.imageView);
                    }
                    return;
                }
                case 19:
                    NativeAdRepository.r((ImageView) this.first, (Bitmap) this.second);
                    return;
                case 20:
                    RendererHelper.a((View) this.first, (RichMediaAdContentView) this.second);
                    return;
                case 21: {
                    DownloadsCallback pairCallback = (DownloadsCallback) first;
                    ValuePair enqueuedPair = (ValuePair) second;
                    // The pair must be non-null, but a null callback turns the call into a no-op.
                    // Only the pair's second value is passed on.
                    Intrinsics.checkNotNullParameter(enqueuedPair, "$enqueuedPair");
                    if (pairCallback != null) {
                        pairCallback.call(enqueuedPair.second);

                    }
                    return;
                }
                case 22: {
                    DownloadsCallback listCallback = (DownloadsCallback) first;
                    List downloads = (List) second;
                    // Same rule as kind 21: downloads must be non-null, while the callback may be
                    // null.
                    Intrinsics.checkNotNullParameter(downloads, "$downloads");
                    if (listCallback != null) {
                        listCallback.call(downloads);

                    }
                    return;
                }
                case 23: {
                    DownloadListenerDelegate delegate = (DownloadListenerDelegate) first;
                    Download changedDownload = (Download) second;

                    delegate.onDownloadChanged(changedDownload);
                    return;
                }
                case 24: {
                    DownloadQueueWorker queueWorker = (DownloadQueueWorker) first;
                    Download queuedDownload = (Download) second;

                    queueWorker.processNext();
                    return;
                }
                case 25:
                    ShowOperationState.a((ShowOperationState) first, (UnityAds.UnityAdsShowCompletionState) second);
                    return;
                case 26:
                    FilePreferences.a((FilePreferences) first, (Serializable) second);
                    return;
                case 27:
                    UnclosedAdDetector.b((UnclosedAdDetector) first, (String) second);
                    return;
                case 28:
                    SimpleBasePlayer.L((SimpleBasePlayer) first, second);
                    return;
                default:
                    // Every kind not matched above, including 29 and any negative value, lands
                    // here.
                    io.bidmachine.media3.exoplayer.a.t((io.bidmachine.media3.exoplayer.a) first,
                            (ExoPlayerImplInternal.PlaybackInfoUpdate) second);
                    return;
            }
        } catch (Throwable thrown) {
            // Every Throwable from a branch, checked or not, propagates unchanged rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // method never returns, and its RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
