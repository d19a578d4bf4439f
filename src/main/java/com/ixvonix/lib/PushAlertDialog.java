/*
 * Shows a promotional push dialog whose layout is filled from the inherited content object each
 * time show() runs. show() inflates the popup layout and loads the banner image with Glide. It
 * then prints the title and description or, when either is empty, hands the ad container to a
 * PushCache that loads or reuses a native banner ad. The open type picks the download or jump
 * button, one shared PushClickListener handles taps, and a Handler schedules an auto-dismiss check
 * after content's duration. Finally it fades the view in, reports a push_show event and calls the
 * base show().
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.smartcross.app.widget.RatioImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PushAlertDialog extends BaseAlertDialog {
    /**
     * Rebuilt on each show() that has both a context and content; otherwise the value from an
     * earlier call remains.
     */
    public PushCache pushCache;
    public View dialogView;

    public PushAlertDialog(final Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    public final void show() {
        // Both a context and content are needed to build the view; when either is missing no
        // layout is built, and the later guard decides whether an earlier dialogView is shown
        // again.
        if (AppContextHolder.getContext() != null && content != null) {
            // Inflated with a null parent, so the root's layout params are ignored until
            // setContentView attaches it.
            dialogView = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.smart_alert_pupop_window, null);
            RatioImageView imageView = (RatioImageView) dialogView.findViewById(R.id.alert_background);
            TextView title = (TextView) dialogView.findViewById(R.id.ad_title);
            TextView description = (TextView) dialogView.findViewById(R.id.ad_description);
            FrameLayout adViewLayout = (FrameLayout) dialogView.findViewById(R.id.ad_view_layout);
            View downloadButton = dialogView.findViewById(R.id.download);
            View jumpButton = dialogView.findViewById(R.id.jump);
            // The default image aspect is 616:452 and is replaced only when both content
            // dimensions are positive; for example 1200 by 600 gives a ratio of 2.0 at setRatio.
            float width = 616f;
            float height = 452f;
            if (content.getImpression_url_width() > 0 && content.getImpression_url_height() > 0) {
                width = (float) content.getImpression_url_width();
                height = (float) content.getImpression_url_height();
                Log.i("PushDialogNormal", "use custom w&h:" + width + "&" + height);
            }
            if (AppContextHolder.getContext() != null) {
                Glide.with(AppContextHolder.getContext()).load(content.getImpression_url()).into(imageView);
            }
            Log.e("PushDialogNormal", "title:" + content.getTitle() + "content:" + content.getDescription());
            Log.e("PushDialogNormal", "title is empty:" + TextUtils.isEmpty(content.getTitle()));
            Log.e("PushDialogNormal", "des is empty:" + TextUtils.isEmpty(content.getDescription()));
            // A missing title or description switches to the ad layout: the text views are hidden
            // and the ad container is filled instead.
            if (TextUtils.isEmpty(content.getTitle()) || TextUtils.isEmpty(content.getDescription())) {
                //fb
                pushCache = new PushCache(content.getSmart_cross_id());
                // Held weakly so the cache does not keep the dialog's container alive after the
                // dialog is gone.
                pushCache.containerRef = new WeakReference<>(adViewLayout);
                if (pushCache.state == 0) {
                    // Marked as loading and stamped with the current time before load(), so the
                    // later age check measures from this request.
                    pushCache.state = 1;
                    pushCache.timestamp = System.currentTimeMillis();
                    pushCache.load();
                } else if (pushCache.state == 2) {
                    // a loaded ad is reused for up to 12 hours
                    if (pushCache.timestamp > System.currentTimeMillis() - 43200000L) {
                        ViewGroup container = pushCache.containerRef.get();
                        NativeBannerAd nativeBannerAd = pushCache.nativeBannerAd;
                        Context context = AppContextHolder.getContext();
                        // The old view registration is dropped before a fresh ad view is inflated
                        // and registered again.
                        nativeBannerAd.unregisterView();
                        pushCache.adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.facebook_ad_unit, null);
                        ImageView adIcon = (ImageView) pushCache.adView.findViewById(R.id.nativeAdIcon);
                        TextView adTitle = (TextView) pushCache.adView.findViewById(R.id.nativeAdTitle);
                        TextView adCallToAction = (TextView) pushCache.adView.findViewById(R.id.nativeAdCallToAction);
                        adTitle.setText(nativeBannerAd.getAdvertiserName());
                        adCallToAction.setText(nativeBannerAd.getAdCallToAction());
                        // INVISIBLE rather than GONE keeps the call-to-action's space in the
                        // layout when the ad has none.
                        adCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(adCallToAction);
                        // Only the call-to-action is passed as clickable; the icon view is passed
                        // separately as the ad's icon.
                        nativeBannerAd.registerViewForInteraction(pushCache.adView, adIcon, clickableViews);
                        if (container != null) {
                            View adView = pushCache.adView;
                            if (adView != null) {
                                ViewParent parent = adView.getParent();
                                // An ad view already in this container is left in place; otherwise
                                // it is first detached from its old parent, because a view that
                                // has a parent cannot be added again.
                                if (parent != container) {
                                    if (parent instanceof ViewManager) {
                                        ((ViewManager) parent).removeView(pushCache.adView);
                                    }
                                    // Inserted at index 0 so it comes before the container's other
                                    // children, at full width and wrapped height.
                                    container.addView(pushCache.adView, 0,
                                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                }
                                container.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        //time out reload
                        pushCache.state = 1;
                        pushCache.load();
                    }

                }
                title.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            } else {
                title.setText(content.getTitle());
                description.setText(content.getDescription());
                adViewLayout.setVisibility(View.GONE);
            }
            // Open type 1 shows the download button; every other value shows the jump button.
            if (content.getOpen_type() == 1) {
                downloadButton.setVisibility(View.VISIBLE);
                jumpButton.setVisibility(View.GONE);
            } else {
                downloadButton.setVisibility(View.GONE);
                jumpButton.setVisibility(View.VISIBLE);
            }
            // One listener instance serves the image, title, description and both buttons, so all
            // five taps lead to the same action.
            PushClickListener pushClickListener = new PushClickListener(this);
            imageView.setOnClickListener(pushClickListener);
            title.setOnClickListener(pushClickListener);
            description.setOnClickListener(pushClickListener);
            downloadButton.setOnClickListener(pushClickListener);
            jumpButton.setOnClickListener(pushClickListener);
            dialogView.findViewById(R.id.alert_close).setOnClickListener(new DismissOnClickListener(this));
            imageView.setRatio(width / height);
            setContentView(dialogView);
            // The duration is scaled from seconds to milliseconds, for example 5 gives 5000. The
            // no-argument Handler uses the calling thread's Looper, so show() must run on a thread
            // that has one.
            new Handler().postDelayed(new DismissIfReadyRunnable(this), (long) (content.getDuration() * 1000));
            setCanceledOnTouchOutside(false);
        }
        // Runs even when the block above was skipped: an earlier dialogView is reused if content
        // is present, and nothing is shown when either is missing.
        if (dialogView == null || content == null) {
            return;
        }
        setOnDismissListener(new PushDismissListener(this));
        // A half-second fade from transparent to opaque that slows toward the end.
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        dialogView.startAnimation(alphaAnimation);
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(content.getSmart_cross_id()));
        if (content != null) {
            bundle.putString("app", String.valueOf(content.getTitle()));
            bundle.putString("app_name", String.valueOf(content.getApp_name()));
        }
        // The event carries the push id, title and app name as strings; String.valueOf turns a
        // null into the text "null".
        EventTrackerHolder.Reporter.reportEvent(bundle, "push_show");
        // The base show() runs last, after the dismiss listener, animation and event are set up.
        super.show();
    }
}
