/*
 * Lets a single Runnable type carry many unrelated deferred calls: a case number plus three
 * captured objects are stored at construction, and run casts those objects to the types the chosen
 * call needs and forwards them. The casts happen only when run executes, so pairing a caseId with
 * objects of the wrong types fails there with a ClassCastException rather than when the task is
 * created. Apart from the feedback and preview cases, each branch is a single static call with no
 * result.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.view.LoadedItemListener;
import com.norsalix.art.view.SearchResultAdapter.TaskItemViewHolder;
import com.smaato.sdk.nativead.repository.NativeAdRepository;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.MraidJsLoader$downloadJs$1$2;
import com.vungle.ads.internal.util.ImageLoader;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam.GAMLoader;
import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;

import java.io.File;
import java.util.Set;

// Runs one of several deferred callbacks, selected by caseId, with up to three captured arguments.
public final class DispatchRunnable7 implements Runnable {
    /**
     * Values 0 to 11 each have their own branch in run; every other value takes the default
     * branch.
     */
    public final int caseId;
    /**
     * Which capture goes to which parameter differs per case; see the branches that reorder them.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable7(int i, Object obj, Object obj2, Object obj3) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            // Arguments are forwarded in captured order: first, second, third.
            case 0:
                com.applovin.impl.ce.a.b((com.applovin.impl.ce.a) this.first, (com.applovin.impl.ce) this.second,
                        (com.applovin.impl.ud) this.third);
                return;
            case 1:
                com.inmobi.media.g6.a((com.inmobi.media.g6) this.first, (String) this.second, (String) this.third);
                return;
            case 2:
                com.inmobi.media.o8.a((com.inmobi.media.o8) this.first, (com.inmobi.media.w8) this.second,
                        (ViewGroup) this.third);
                return;
            case 3:
                FeedbackActivity feedbackActivity = (FeedbackActivity) this.first;
                String title = (String) this.second;
                String content = (String) this.third;
                String target = FeedbackActivity.feedbackEmail;
                // These checks throw if the activity, title or content was captured as null; the
                // mail always goes to the activity's static feedback address.
                Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                Intrinsics.checkNotNullParameter(title, "$title");
                Intrinsics.checkNotNullParameter(content, "$content");
                feedbackActivity.sendEmail(FeedbackActivity.feedbackEmail, title, content);
                return;
            case 4:
                TaskItemViewHolder taskItemViewHolder = (TaskItemViewHolder) this.first;
                String uri = (String) this.second;
                // The set is not null-checked, unlike the holder and uri, and goes straight to the
                // load listener.
                Set set = (Set) this.third;
                int i = TaskItemViewHolder.DEFAULT_TAG;
                Intrinsics.checkNotNullParameter(taskItemViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(uri, "$uri");
                // Nothing is requested once the activity is finishing or destroyed, so the preview
                // is only loaded while the activity is still usable.
                if (NetworkUtils.isUsable(taskItemViewHolder.previewImage.getContext())) {
                    RequestBuilder request = GlideLoader.load(taskItemViewHolder.previewImage, uri).addListener(new LoadedItemListener(taskItemViewHolder, set));
                    Intrinsics.checkNotNullExpressionValue(request, "fun setPreviewFromUri(ur…)\n            }\n        }");
                    // A width of zero means no size is known yet, so the request keeps its default
                    // size; otherwise a square capped at 512 pixels is requested, e.g. width 800
                    // gives 512 by 512 and width 300 gives 300 by 300.
                    if (taskItemViewHolder.previewImage.getWidth() > 0) {
                        int min = Math.min(taskItemViewHolder.previewImage.getWidth(), 512);
                        BaseRequestOptions override = request.override(min, min);
                        Intrinsics.checkNotNullExpressionValue(override, "request.override(width, width)");
                        request = (RequestBuilder) override;
                    }
                    request.into(taskItemViewHolder.previewImage);
                    return;
                }
                return;
            case 5:
                NativeAdRepository.q((NativeAdRepository) this.first, (Uri) this.second, (ImageView) this.third);
                return;
            case 6:
                MraidPresenterImpl.a((MraidPresenterImpl) this.first, (View) this.second, (Context) this.third);
                return;
            case 7:
                SdkProperties.a((IUnityAdsInitializationListener) this.first, (UnityAds.UnityAdsInitializationError) this.second, (String) this.third);
                return;
            case 8:
                // Here the first capture is an error value rather than the receiver, though order
                // is still first, second, third.
                MraidJsLoader$downloadJs$1$2.a((AssetDownloadListener.DownloadError) this.first, (DownloadRequest) this.second, (File) this.third);
                return;
            case 9:
                ImageLoader.a((String) this.first, (ImageLoader) this.second, (Function1) this.third);
                return;
            case 10:
                // Unlike the other cases, the third capture goes in the middle: loader, format,
                // then callback.
                GAMLoader.b loader = (GAMLoader.b) this.first;
                GAMLoader.c callback = (GAMLoader.c) this.second;
                GAMLoader.b.a(loader, (AdsFormat) this.third, callback);
                return;
            case 11:
                MediaSourceList.a.d((MediaSourceList.a) this.first, (Pair) this.second, (Exception) this.third);
                return;
            // Any caseId outside 0 to 11 lands here; second is passed first and uncast, then
            // third, with first last.
            default:
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.first;
                OfflineLicenseHelper.a(this.second, (DrmSession) this.third, offlineLicenseHelper);
                return;
        }
    }
}
