/*
 * Carries up to three untyped arguments and a case number, and on run casts them and forwards them
 * to one of sixteen fixed targets. The callbacks are SDK and player callbacks, plus a GIF preview
 * load into an image view. The creator must pick a type whose casts match the objects it passes. A
 * mismatch surfaces as a ClassCastException when the runnable runs, not when it is built. Any type
 * outside 0–14 falls through to the default branch.
 */
package com.ixvonix.lib;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.load.DefaultAdLoader;
import com.vungle.ads.internal.load.DefaultAdLoader$fetchAdMetadata$1;
import com.vungle.ads.internal.model.Placement;

import io.bidmachine.media3.exoplayer.drm.DrmSession;
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchRunnable14 implements Runnable {
   /**
    * Selects the branch in run. Values 0–14 have their own cases, and everything else takes the
    * default.
    */
   public final int type;
   /**
    * Arguments are stored untyped. Each case casts them in its own order, so first, second and
    * third mean different things per type.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Only stores the four values. No cast or check happens until run is called.
    */
   public DispatchRunnable14(int type, Object first, Object second, Object third) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      // Each case reads the three arguments in a fixed position and type, so swapping first and
      // third for a given type breaks the cast.
      switch(this.type) {
      case 0:
         DtbOmSdkSessionManager.c((DtbOmSdkSessionManager)this.first, (View)this.second, (FriendlyObstructionPurpose)this.third);
         break;
      case 1:
         com.applovin.impl.d5.g((com.applovin.impl.d5)this.first, (List)this.second, (CustomTabsSession)this.third);
         break;
      case 2:
         com.applovin.impl.gc.j((AppLovinAdRewardListener)this.first, (AppLovinAd)this.second, (Map)this.third);
         break;
      case 3:
         com.applovin.impl.q1.a.f((com.applovin.impl.q1.a)this.first, (com.applovin.impl.f9)this.second, (com.applovin.impl.q5)this.third);
         break;
      case 4:
         AppLovinAdServiceImpl.b((AppLovinAdServiceImpl)this.first, (AppLovinError)this.second, (AppLovinAdLoadListener)this.third);
         break;
      case 5:
         ImageViewUtils.g((com.applovin.impl.sdk.j)this.first, (Bitmap)this.second, (ImageView)this.third);
         break;
      case 6: {
         // Here first is the event target and supplies the two values passed ahead of the error,
         // and second is the object whose method is invoked.
         com.google.android.exoplayer2.drm.e.a eventTarget = (com.google.android.exoplayer2.drm.e.a)this.first;
         com.google.android.exoplayer2.drm.e dispatcher = (com.google.android.exoplayer2.drm.e)this.second;
         Exception error = (Exception)this.third;
         dispatcher.n(eventTarget.a, eventTarget.b, error);
         break;
      }
      case 7:
         ((LegacyCallbackTarget)this.first).getClass();
         throw null;
      case 8:
         com.inmobi.media.g6.b((com.inmobi.media.g6)this.first, (String)this.second, (String)this.third);
         break;
      case 9: {
         GifPreviewAdapter.ViewHolderBase holder = (GifPreviewAdapter.ViewHolderBase)this.first;
         String url = (String)this.second;
         Set urls = (Set)this.third;
         int viewType = GifPreviewAdapter.ViewHolderBase.VIEW_TYPE_DEFAULT;
         Intrinsics.checkNotNullParameter(holder, "this$0");
         // While the activity is finishing or destroyed the preview is not loaded and the image
         // view keeps whatever it showed.
         if (NetworkUtils.isUsable(holder.previewImage.getContext())) {
            int width;
            // The width is capped at 512 pixels. A view not yet laid out (width 0) also gets 512.
            if (holder.previewImage.getWidth() > 0) {
               width = Math.min(holder.previewImage.getWidth(), 512);
            } else {
               width = 512;
            }

            int height;
            // Position 1 gets a tall 16:9 target, and every other position gets a square one. For
            // example, a 300-pixel-wide view at position 1 gives (int)(16/9*300) = 533 pixels
            // high.
            if (holder.position == 1) {
               height = (int)(16.0F / 9.0F * (float)width);
            } else {
               height = (int)(1.0F * (float)width);
            }

            ((RequestBuilder)Glide.with(holder.previewImage.getContext()).asGif().load(url).addListener(new GifRequestListener(holder, urls))
                    .override(width, height)).into(holder.previewImage);
         }
         break;
      }
      case 10:
         SmaatoSdkRepository.f((SmaatoSdkRepository)this.first, (String)this.second, (Consumer)this.third);
         break;
      case 11: {
         EventListenerNotifications notifications = (EventListenerNotifications)this.first;
         EventListenerNotifications.e((EventListener)this.second, notifications, (Throwable)this.third);
         break;
      }
      case 12:
         ShowModuleDecoratorTimeout.a((ShowOperationState)this.first, (UnityAds.UnityAdsShowError)this.second, (String)this.third);
         break;
      case 13:
         DefaultAdLoader$fetchAdMetadata$1.b((DefaultAdLoader)this.first, (Throwable)this.second, (Placement)this.third);
         break;
      case 14: {
         OfflineLicenseHelper licenseHelper = (OfflineLicenseHelper)this.first;
         DrmSession drmSession = (DrmSession)this.second;
         // The argument order differs from the stored order: third becomes the first argument and
         // first becomes the last.
         OfflineLicenseHelper.c((LicenseCallback)this.third, drmSession, licenseHelper);
         break;
      }
      default:
         // Reached for any type other than 0–14, including negative values.
         AdsMediaSource.b.b((AdsMediaSource.b)this.first, (MediaSource.MediaPeriodId)this.second, (IOException)this.third);
      }

   }
}
