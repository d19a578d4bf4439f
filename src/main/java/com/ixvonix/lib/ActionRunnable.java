/*
 * Runs one deferred piece of work against a target and a payload that are captured when the
 * runnable is built, and an integer kind picks which work that is. Kinds 0 to 9 update UI or pass
 * on download events: they fill the exhibition list, shade a dialog title, start an animation,
 * load previews and GIFs with Glide, decode a finished image, and notify callbacks or observers.
 * Kind 10 to 16, and every other value, hand target and payload to a static method on the target's
 * class. Callers must pair each kind with the target and payload types it expects, because run
 * casts them unchecked and a mismatch throws ClassCastException.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.DiscoverFragment;
import com.norsalix.art.activity.fragment.PrizeWheelRewardDialog;
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ConstellationsRewardTaskAnimationView;
import com.norsalix.art.view.DailyRewardsItemView;
import com.norsalix.art.view.ItemLoadingView;
import com.norsalix.art.view.ModuleThemeListAdapter;
import com.norsalix.art.view.PreviewRequestListener;
import com.tonyodev.fetch2.Download;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.internal.VungleInitializer;

import io.bidmachine.media3.common.AdPlaybackState;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;
import net.pubnative.lite.sdk.viewability.ViewabilityManager;
import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

/**
 * Runs one of several deferred actions, chosen by {@code kind}, on the given target and payload.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 16 have their own cases, and any other value,
     * negative ones included, falls to the default.
     */
    public final int kind;
    /**
     * Second argument to the chosen action, cast to whatever that kind expects: for example a List
     * of PaintingTaskBrief for kind 0, or a Download for kinds 8 and 9.
     */
    public final Object payload;
    /**
     * Usually the object being acted on, but kind 4 swaps the roles and takes the file path here,
     * with the view as payload.
     */
    public final Object target;

    /**
     * Only stores the three values and checks nothing, so a wrong type or a null shows up when run
     * executes, not here.
     */
    public ActionRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Casts target and payload for the chosen kind and runs Kotlin null checks on the captured
     * values, which throw on null. It then does the work and returns; no kind produces a result.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DiscoverFragment fragment = (DiscoverFragment) this.target;
                List list = (List) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ExhibitionAdapter adapter = fragment.getExhibitionAdapter();
                ArrayList items;
                // A null list is passed to the adapter as null items, not as an empty list.
                // Otherwise each brief becomes one exhibition item.
                if (list != null) {
                    // Sizes the new list from the input's size, or uses 10 if the value is not a
                    // Collection.
                    items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (PaintingTaskBrief brief : (Iterable<PaintingTaskBrief>) list) {
                        items.add(new ItemExhibitionInfo(0, brief, 1, null));
                    }
                } else {
                    items = null;
                }
                adapter.setItems(items);
                FragmentDiscoverLayoutBinding binding = fragment.binding;
                // A null binding at either read throws Kotlin's uninitialized-property error, so
                // the fragment's view must exist. The items have already reached the adapter
                // before this check.
                if (binding != null) {
                    binding.rvExhibition.setDefaultPosition(1);
                    FragmentDiscoverLayoutBinding currentBinding = fragment.binding;
                    if (currentBinding != null) {
                        View recyclerView = currentBinding.rvExhibition;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvExhibition");
                        // 0 is View.VISIBLE. The list is shown only after its default position is
                        // set, and the count update runs last.
                        recyclerView.setVisibility(0);
                        DiscoverFragment.updateExhibitionCount(fragment);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 1: {
                PrizeWheelRewardDialog prizeWheelRewardDialog = (PrizeWheelRewardDialog) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.payload;
                Intrinsics.checkNotNullParameter(prizeWheelRewardDialog, "this$0");
                Intrinsics.checkNotNullParameter(fragmentActivity, "$parentActivity");
                View titleView = prizeWheelRewardDialog.titleView;
                if (titleView != null) {
                    // Builds a vertical gradient from y 0 to the title's current height, between
                    // the two resource colours, and CLAMP holds the end colours outside that span.
                    // getHeight is 0 before layout, so the title should already be measured.
                    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, (float) titleView.getHeight(), new int[]{ContextCompat.getColor(fragmentActivity, R.color.lucky_box_reward_title_text_color_start), ContextCompat.getColor(fragmentActivity, R.color.lucky_box_reward_title_text_color_end)}, (float[]) null, Shader.TileMode.CLAMP);
                    TextView shadedTitle = prizeWheelRewardDialog.titleView;
                    if (shadedTitle != null) {
                        // The shader goes on the text paint, so the glyphs are filled with the
                        // gradient. invalidate then forces a redraw so the new paint is used.
                        shadedTitle.getPaint().setShader(linearGradient);
                        View redrawnTitle = prizeWheelRewardDialog.titleView;
                        if (redrawnTitle != null) {
                            redrawnTitle.invalidate();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
                    throw null;
                }
            }
            case 2: {
                TaskDetailDialogFragment taskDetailDialogFragment = (TaskDetailDialogFragment) this.target;
                Animation animation = (Animation) this.payload;
                Intrinsics.checkNotNullParameter(taskDetailDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(animation, "$fadeOut");
                View previewAnimationView = taskDetailDialogFragment.ivPreviewAnimation;
                if (previewAnimationView != null) {
                    // The animation comes from the caller. A missing preview view throws instead
                    // of being skipped.
                    previewAnimationView.startAnimation(animation);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("ivPreviewAnimation");
                    throw null;
                }
            }
            case 3: {
                ConstellationsRewardTaskAnimationView constellationsRewardTaskAnimationView = (ConstellationsRewardTaskAnimationView) this.target;
                String uri = (String) this.payload;
                Intrinsics.checkNotNullParameter(constellationsRewardTaskAnimationView, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                // When the network is not usable, nothing is loaded and the view keeps what it
                // already shows.
                if (NetworkUtils.isUsable(constellationsRewardTaskAnimationView.previewView.getContext())) {
                    // Width is the view's width capped at 512, or 512 when the view has no width
                    // yet. For example, width 360 gives 360 by 640, and width 1080 gives 512 by
                    // 910.
                    int width = constellationsRewardTaskAnimationView.previewView.getWidth() > 0 ? Math.min(constellationsRewardTaskAnimationView.previewView.getWidth(), 512) : 512;
                    // 9:16 portrait preview
                    int height = (int) (width * 16.0f / 9.0f);
                    ((RequestBuilder) Glide.with(constellationsRewardTaskAnimationView.previewView.getContext()).load(uri).override(width, height)).into(constellationsRewardTaskAnimationView.previewView);
                    return;
                }
                return;
            }
            case 4: {
                String finishedPath = (String) this.target;
                DailyRewardsItemView dailyRewardsItemView = (DailyRewardsItemView) this.payload;
                Intrinsics.checkNotNullParameter(dailyRewardsItemView, "this$0");
                // A null path does nothing, and the image stays as it was.
                if (finishedPath != null) {
                    int width = dailyRewardsItemView.imageView.getWidth();
                    Bitmap bitmap = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass reads only the file's dimensions, so the target height
                        // keeps the image's aspect ratio. For example, view width 300 and a 1000
                        // by 1500 image give height 450.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(finishedPath, options);
                        int height = (int) ((float) width * options.outHeight / options.outWidth);
                        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                        decodeOptions.inMutable = true;
                        // The second pass decodes at half size in RGB_565, two bytes per pixel, to
                        // cut memory before scaling to the exact view size.
                        decodeOptions.inSampleSize = 2;
                        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        Bitmap decoded = BitmapFactory.decodeFile(finishedPath, decodeOptions);
                        // decodeFile returns null for an unreadable file, so getWidth then throws.
                        // That error, and a scaling error such as a view width of 0, land in the
                        // catch and leave bitmap null.
                        if (decoded.getWidth() != width || decoded.getHeight() != height) {
                            Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);
                            // the scaled copy is kept even if recycling the original fails
                            bitmap = scaled;
                            decoded.recycle();
                        } else {
                            bitmap = decoded;
                        }
                    } catch (Exception e) {
                        DebugLog.logError("VideoGenerator", "getFinishedBitmap finishedPath:" + finishedPath + " ex: " + e);
                    }
                    if (bitmap != null) {
                        // Only a weak reference is kept. On failure the previous reference stays
                        // in place.
                        dailyRewardsItemView.bitmapReference = new WeakReference<>(bitmap);
                    }
                    // If the referenced bitmap has been collected, get returns null and the image
                    // is cleared. With no reference at all, the image is cleared too.
                    Reference reference = dailyRewardsItemView.bitmapReference;
                    if (reference != null) {
                        dailyRewardsItemView.imageView.setImageBitmap((Bitmap) reference.get());
                        return;
                    }
                    dailyRewardsItemView.imageView.setImageBitmap((Bitmap) null);
                    return;
                }
                return;
            }
            case 5: {
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.target;
                PaintingTaskBrief paintingTaskBrief = (PaintingTaskBrief) this.payload;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(paintingTaskBrief, "$item");
                // The holder must be a ThemeViewHolder, or this cast throws.
                ModuleThemeListAdapter.ThemeViewHolder themeViewHolder = (ModuleThemeListAdapter.ThemeViewHolder) viewHolder;
                String preview = paintingTaskBrief.getPreview(false, true);
                Intrinsics.checkNotNullParameter(preview, "uri");
                // Without an image view nothing happens. Otherwise the loading view is shown
                // before the network check, and the request listener receives the holder.
                if (themeViewHolder.imageView != null) {
                    ItemLoadingView itemLoadingView = themeViewHolder.loadingView;
                    if (itemLoadingView != null) {
                        itemLoadingView.setVisibility(0);
                    }
                    if (NetworkUtils.isUsable(themeViewHolder.imageView.getContext())) {
                        ((RequestBuilder) Glide.with(themeViewHolder.imageView.getContext()).load(preview).centerCrop()).addListener(new PreviewRequestListener(themeViewHolder)).into(themeViewHolder.imageView);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                GifPreviewAdapter.ItemViewHolder itemViewHolder = (GifPreviewAdapter.ItemViewHolder) this.target;
                String path = (String) this.payload;
                Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(path, "$path");
                // The GIF is read from a local file, yet the load still depends on network
                // usability.
                if (NetworkUtils.isUsable(itemViewHolder.imageView.getContext())) {
                    int width = itemViewHolder.imageView.getWidth() > 0 ? Math.min(itemViewHolder.imageView.getWidth(), 512) : 512;
                    // displayType 1 uses a portrait height of width times 16/9 (1.7777778), and
                    // other types use a square. For example, width 512 gives 910 or 512.
                    int height = (int) (width * (itemViewHolder.displayType == 1 ? 1.7777778f : 1.0f));
                    ((RequestBuilder) Glide.with(itemViewHolder.imageView.getContext()).asGif().load(new File(path)).addListener(new GifLoadListener(itemViewHolder)).override(width, height)).into(itemViewHolder.imageView);
                    return;
                }
                return;
            }
            case 7: {
                ErrorCallback errorCallback = (ErrorCallback) this.target;
                DownloadError error = (DownloadError) this.payload;
                // Only the error is null-checked. A null callback fails at the call itself.
                Intrinsics.checkNotNullParameter(error, "$error");
                errorCallback.call(error);
                return;
            }
            case 8: {
                // Forwards the download to the callback on whatever thread runs this runnable.
                DownloadCallback downloadCallback = (DownloadCallback) this.target;
                Download download = (Download) this.payload;
                Intrinsics.checkNotNullParameter(download, "$download");
                downloadCallback.onDownload(download);
                return;
            }
            case 9: {
                DownloadObserverRegistry registry = (DownloadObserverRegistry) this.target;
                Download download = (Download) this.payload;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                Intrinsics.checkNotNullParameter(download, "$download");
                // Holding the registry's lock keeps the observer list from changing while it is
                // iterated.
                synchronized (registry.lock) {
                    Iterator iterator = registry.observers.iterator();
                    // stops at the first observer that handles the event
                    while (iterator.hasNext() && !((DownloadObserver) iterator.next()).handle()) {
                    }
                }
                return;
            }
            case 10:
                // This kind and the ones below it pass target and payload to a static method of
                // the target's class, where their behaviour lives.
                BiddingBaseManager.b((BiddingBaseManager) this.target, (String) this.payload);
                return;
            case 11:
                VungleInitializer.c((VungleInitializer) this.target, (InitializationListener) this.payload);
                return;
            case 12:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.payload);
                return;
            case 13:
                DownloadHelper.c((DownloadHelper) this.target, (DownloadHelper.Callback) this.payload);
                return;
            case 14:
                AdsMediaSource.c.a((AdsMediaSource.c) this.target, (AdPlaybackState) this.payload);
                return;
            case 15:
                ReportingController.a((ReportingController) this.target, (ReportingTracker) this.payload);
                return;
            case 16:
                ViewabilityManager.a((ViewabilityManager) this.target, (Application) this.payload);
                return;
            default:
                // Any kind not matched above ends up here, so an unknown kind casts target to the
                // end-card view type and throws if target is anything else.
                HyBidEndCardView.c((HyBidEndCardView) this.target, (CloseButtonListener) this.payload);
                return;
        }
    }
}
