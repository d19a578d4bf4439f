/*
 * Each instance carries one deferred call: an integer case id plus a target and an argument. run
 * casts both objects to the types that case expects. Most branches just forward the pair to a
 * method in an ad, font, image or media library. Some branches hold the logic inline: merging a
 * playback update into a player, delivering a player message, releasing an audio track, applying a
 * seek map, filling a lazy set, showing a calendar guide, loading a task preview, and notifying
 * download observers. If the objects passed do not match the case id, the cast in run throws a
 * ClassCastException.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.amazon.device.ads.DTBAdMRAIDBannerController;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.a$k;
import com.inmobi.media.gd;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.fragment.CalendarGuideDialog;
import com.norsalix.art.view.PreviewLoadListener;
import com.norsalix.art.view.TaskItemAdapter;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Intents;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.tonyodev.fetch2.Download;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

// Runs one of several posted callbacks, chosen by caseId, on a target and an argument.
public final class DispatchRunnable8 implements Runnable{

    /**
     * Fixed at construction. Any value outside 0 to 28 falls through to the default
     * download-observer branch.
     */
    public final int caseId;
    /**
     * target is the receiver of the deferred call and argument is its single input; each branch
     * casts both to its own types.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable8(int caseId, final Object target, final Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        switch (caseId){
            // Cases 0 to 4, 9, 11, 13 to 19 and 22 to 28 only cast the two objects and pass them
            // on, so their behaviour lives entirely in the called method.
            case 0: {
                final ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.target;
                fontCallback.d((Typeface) this.argument);
                break;
            }
            case 1: {
                DTBAdMRAIDBannerController.f((DTBAdMRAIDBannerController) this.target, (Map) this.argument);
                break;
            }
            case 2: {
                com.applovin.impl.adview.a.n((com.applovin.impl.adview.a) this.target, (WebView) this.argument);
                break;
            }
            case 3: {
                ImageViewUtils.c((ImageView) this.target, (Bitmap) this.argument);
                break;
            }
            case 4: {
                com.chartboost.sdk.impl.o1.b((BannerCallback) this.target, (Banner) this.argument);
                break;
            }
            case 5: {
                final PlayerImpl player = (PlayerImpl) this.target;
                final PlayerInternal.PlaybackInfoUpdate update = (PlayerInternal.PlaybackInfoUpdate) this.argument;
                // An update is fully applied only once the pending acknowledgement count reaches
                // zero. For example, with 3 pending and an update carrying 2, only the
                // discontinuity and reason bookkeeping happens until a later update brings the
                // count to 0.
                player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity and play-when-ready reasons are stored on the player so that
                // they survive partial updates and are reported once the count reaches zero.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    final Timeline newTimeline = update.playbackInfo.timeline;
                    // When the timeline goes from non-empty to empty, the masking position resets
                    // to window -1 at 0 ms.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        final List asList = Arrays.asList(((PlaylistTimeline) newTimeline).timelines);
                        // The new playlist timeline must have exactly one child per media source
                        // holder. checkState fails before any holder is updated if the counts
                        // differ.
                        AppUtils.checkState(asList.size() == player.mediaSourceHolders.size());
                        for (int i2 = 0; i2 < asList.size(); ++i2) {
                            ((PlayerImpl.MediaSourceHolder) player.mediaSourceHolders.get(i2)).timeline = (Timeline) asList.get(i2);
                        }
                    }
                    boolean positionDiscontinuity = false;
                    long discontinuityPositionUs;
                    if (player.pendingDiscontinuity) {
                        // A discontinuity is reported only if the period changed or the new start
                        // position differs from the player's current position.
                        final boolean positionChanged = !update.playbackInfo.periodId.equals(player.playbackInfo.periodId) || update.playbackInfo.discontinuityStartPositionUs != player.playbackInfo.positionUs;
                        if ((positionDiscontinuity = positionChanged)) {
                            if (!newTimeline.isEmpty()) {
                                if (!update.playbackInfo.periodId.isAd()) {
                                    final PlaybackInfo newPlaybackInfo = update.playbackInfo;
                                    final long startPositionUs = newPlaybackInfo.discontinuityStartPositionUs;
                                    final MediaPeriodId periodId = newPlaybackInfo.periodId;
                                    newTimeline.getPeriodByUid(periodId.periodUid, player.period);
                                    // For a content period, the reported position is the start
                                    // plus the period's offset in its window. A start of 2,000,000
                                    // us with positionInWindowUs 500,000 gives 2,500,000 us. Ad
                                    // periods and empty timelines use the raw start.
                                    discontinuityPositionUs = startPositionUs + player.period.positionInWindowUs;
                                } else {
                                    discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs;
                                }
                            } else {
                                discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs;
                            }
                        } else {
                            // -9223372036854775807L is Long.MIN_VALUE + 1, used here to mean no
                            // discontinuity position; case 10 uses the same value for an unknown
                            // duration.
                            discontinuityPositionUs = -9223372036854775807L;
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L;
                    }
                    // Clearing the flag before the update means a later discontinuity must be
                    // flagged again by a new update.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason, false, positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                }
                break;
            }
            case 6: {
                final PlayerInternal playerInternal = (PlayerInternal) this.target;
                final PlayerMessage message = (PlayerMessage) this.argument;
                try {
                    // A canceled message is dropped without being handled or marked processed.
                    if (message.isCanceled()) {
                        return;
                    }
                    try {
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        // The finally block marks the message processed even when handleMessage
                        // throws. A PlayerException is then logged and rethrown as an unchecked
                        // exception.
                        message.markAsProcessed(true);
                    }
                    return;
                } catch (PlayerException exception) {
                    LogUtils.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception);
                    throw new RuntimeException(exception);
                }
            }
            case 7: {
                final MediaSourceList.ForwardingEventListener forwardingListener = (MediaSourceList.ForwardingEventListener) this.target;
                final Pair pair = (Pair) this.argument;
                forwardingListener.this$0.eventListener.onDrmEvent((Integer) pair.first, (MediaSource.PeriodId) pair.second);
                break;
            }
            case 8: {
                final AudioTrack audioTrack = (AudioTrack) this.target;
                // The latch opens in finally, so anything waiting on it proceeds even if flush or
                // release throws.
                final ConditionLatch releasedLatch = (ConditionLatch) this.argument;
                final Object lock = AudioTrackSink.releaseExecutorLock;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    releasedLatch.open();
                    // pendingReleaseCount is a static counter guarded by releaseExecutorLock. The
                    // release that brings it to zero shuts the executor down and nulls it. With
                    // two releases in flight, the first leaves 1 and the second shuts down.
                    synchronized (AudioTrackSink.releaseExecutorLock) {
                        if (--AudioTrackSink.pendingReleaseCount == 0) {
                            AudioTrackSink.releaseExecutor.shutdown();
                            AudioTrackSink.releaseExecutor = null;
                        }
                    }
                }
                break;
            }
            case 9: {
                final com.google.android.exoplayer2.drm.e.a eventListenerEntry = (com.google.android.exoplayer2.drm.e.a) this.target;
                ((com.google.android.exoplayer2.drm.e) this.argument).g(eventListenerEntry.a, eventListenerEntry.b);
                break;
            }
            case 10: {
                final ProgressiveMediaPeriod mediaPeriod = (ProgressiveMediaPeriod) this.target;
                final SeekMap seekMap = (SeekMap) this.argument;
                // With ICY headers present, the period stores an unseekable map. The duration and
                // seekability reported below are still read from the map that was passed in.
                mediaPeriod.seekMap = mediaPeriod.icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                mediaPeriod.durationUs = seekMap.getDurationUs();
                boolean isLive = false;
                // The period counts as live only when its length is unknown and the seek map
                // reports the unset duration; the live flag then selects dataType 7 instead of 1.
                if (!mediaPeriod.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    isLive = true;
                }
                mediaPeriod.isLive = isLive;
                mediaPeriod.dataType = isLive ? 7 : 1;
                final ProgressiveMediaPeriod.Listener listener = mediaPeriod.listener;
                final long durationUs = mediaPeriod.durationUs;
                final boolean seekable = seekMap.isSeekable();
                final boolean live = mediaPeriod.isLive;
                ((ProgressiveMediaSource) listener).onSourceInfoRefreshed(durationUs, seekable, live);
                // Preparation is finished here only if the period has not already been prepared.
                if (!mediaPeriod.prepared) {
                    mediaPeriod.maybeFinishPrepare();
                }
                break;
            }
            case 11: {
                final VideoEventListener.EventDispatcher dispatcher = (VideoEventListener.EventDispatcher) this.target;
                final String decoderName = (String) this.argument;
                final VideoEventListener listener = dispatcher.listener;
                final int sdkInt = PlatformInfo.sdkInt;
                listener.onVideoDecoderReleased(decoderName);
                break;
            }
            case 12: {
                final LazySet lazySet = (LazySet) this.target;
                final ValueProvider provider = (ValueProvider) this.argument;
                // The lock makes the null check and the add happen together. Until values exists,
                // providers queue in pendingProviders; after that, each provider is resolved at
                // once and its value added.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                break;
            }
            case 13: {
                com.inmobi.ads.controllers.a.c((com.inmobi.ads.controllers.a) this.target, (com.inmobi.media.gb) this.argument);
                break;
            }
            case 14: {
                a$k.b((com.inmobi.ads.controllers.a) this.target, (WeakReference) this.argument);
                break;
            }
            case 15: {
                com.inmobi.ads.controllers.c.A((com.inmobi.ads.controllers.c) this.target, (AdMetaInfo) this.argument);
                break;
            }
            case 16: {
                com.inmobi.ads.controllers.e.k((com.inmobi.ads.controllers.e) this.target,
                        (InMobiAdRequestStatus) this.argument);
                break;
            }
            case 17: {
                gd.a((gd) this.target, this.argument);
                break;
            }
            case 18: {
                com.inmobi.media.l9.a((com.inmobi.media.b9) this.target, (com.inmobi.media.c9) this.argument);
                break;
            }
            case 19: {
                com.inmobi.media.pb.a((com.inmobi.media.pb) this.target, (com.inmobi.media.rb) this.argument);
                break;
            }
            case 20: {
                final View chooseView = (AnchorView) this.target;
                final PaintingTaskListActivity paintingTaskListActivity = (PaintingTaskListActivity)this.argument;
                Intrinsics.checkNotNullParameter(paintingTaskListActivity, "this$0");

                // The dialog's start margin is the anchor's horizontal centre on screen; an anchor
                // at x 100 with width 60 gives 130.
                int[] viewLocationArr = new int[2];
                chooseView.getLocationOnScreen(viewLocationArr);
                int chooseViewStartX = viewLocationArr[0] + chooseView.getWidth()/2;

                CalendarGuideDialog calendarGuideDialog = new CalendarGuideDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("marginStart", chooseViewStartX);
                calendarGuideDialog.setArguments(bundle);
                // The dismiss callback is bound to the activity, so closing the guide reports back
                // to it.
                calendarGuideDialog.dismissListener = new CalendarGuideCallback(paintingTaskListActivity);
                FragmentManager fm = paintingTaskListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
                calendarGuideDialog.show(fm, "daily_guide");

                break;
            }
            case 21: {
                final TaskItemAdapter.TaskItemViewHolder taskItemViewHolder = (TaskItemAdapter.TaskItemViewHolder) this.target;
                final String previewPath = (String)this.argument;
                final int viewType = TaskItemAdapter.TaskItemViewHolder.viewType;
                Intrinsics.checkNotNullParameter(taskItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(previewPath, "$previewPath");
                // The load is skipped when the preview view's context is no longer alive.
                if (ContextChecks.isContextAlive(taskItemViewHolder.previewImage.getContext())) {
                    // Both memory and disk caches are bypassed, so each load reads the file at
                    // previewPath afresh instead of a cached copy.
                    BaseRequestOptions options = ((RequestBuilder) ((RequestBuilder) RequestDefaults.apply(ImageLoads.load(taskItemViewHolder.previewImage, previewPath)))
                            .addListener(new PreviewLoadListener(taskItemViewHolder)).skipMemoryCache(true))
                            .diskCacheStrategy(DiskCacheStrategy.NONE);
                    Intrinsics.checkNotNullExpressionValue(options, "fun setPreviewFromFile(p\u2026\n            }\n\n        }");
                    RequestBuilder builder = (RequestBuilder) options;
                    // Before layout the width is 0 and no size override is set. A width of 800
                    // forces a 512 by 512 decode, and a width of 300 forces 300 by 300.
                    if (taskItemViewHolder.previewImage.getWidth() > 0) {
                        int min = Math.min(taskItemViewHolder.previewImage.getWidth(), 512);
                        BaseRequestOptions resizedOptions = builder.override(min, min);
                        Intrinsics.checkNotNullExpressionValue(resizedOptions, "request.override(width, width)");
                        builder = (RequestBuilder) resizedOptions;
                    }
                    builder.into(taskItemViewHolder.previewImage);
                }
                break;
            }
            case 22: {
                final AppBackgroundAwareHandler appBackgroundAwareHandler = (AppBackgroundAwareHandler) this.target;
                final Runnable failure = (Runnable)this.argument;
                AppBackgroundAwareHandler.a(appBackgroundAwareHandler, failure);
                break;
            }
            case 23: {
                final Consumer consumer = (Consumer) this.target;
                final Exception str3 = (Exception)this.argument;
                SmaatoSdkRepository.j(consumer, str3);
                break;
            }
            case 24: {
                final SmaatoSdkRepository smaatoSdkRepository = (SmaatoSdkRepository) this.target;
                final List list = (List)this.argument;
                SmaatoSdkRepository.a(smaatoSdkRepository, list);
                break;
            }
            case 25: {
                final Context context = (Context) this.target;
                final Intent intent = (Intent)this.argument;
                Intents.a(context, intent);
                break;
            }
            case 26: {
                final Runnable runnable = (Runnable) this.target;
                final AtomicBoolean atomicBoolean = (AtomicBoolean)this.argument;
                Threads.b(runnable, atomicBoolean);
                break;
            }
            case 27: {
                final VastBeaconTracker vastBeaconTracker = (VastBeaconTracker) this.target;
                final Set set = (Set)this.argument;
                VastBeaconTracker.a(vastBeaconTracker, set);
                break;
            }
            case 28: {
                final VastElementView vastElementView = (VastElementView) this.target;
                final String str4 = (String)this.argument;
                VastElementView.g(vastElementView, str4);
                break;
            }
            default: {
                final DownloadListenerHub listenerHub = (DownloadListenerHub) this.target;
                final Download download = (Download)this.argument;
                Intrinsics.checkNotNullParameter(listenerHub, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                // The observers are walked in list order while holding listenerHub.lock.
                synchronized (listenerHub.lock) {
                    Iterator iterator = listenerHub.observers.iterator();
                    // Stop at the first observer that handles the change
                    while (iterator.hasNext() && !((DownloadObserver) iterator.next()).handle()) {}
                    final AnalyticsUnit unit = AnalyticsUnit.UNIT;
                }
                break;
            }
        }
    }

}
