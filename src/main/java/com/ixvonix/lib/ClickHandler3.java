/*
 * Runs one of many screen-specific click actions, chosen by the integer code given at
 * construction, against a target object that supplies the state the action reads and changes. The
 * constructor stores the code and the target. onClick switches on the code, casts the target to
 * the type that branch needs, and performs the action: navigating back or finishing, starting a
 * purchase, changing a selected plan, dismissing a dialog, resetting a zoom or sending feedback.
 * Many branches then report an analytics event through EventTrackerHolder.Reporter, using a Bundle
 * of button labels. safedkStartActivity is the only helper, and only code 10 calls it to open a
 * browser intent.
 */
package com.ixvonix.lib;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.CategoryDetailActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventPropsStoreActivity;
import com.norsalix.art.activity.EventReportActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.JourneyColorNextActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleDetailActivity;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.fragment.BlackFridayRewardDialog;
import com.norsalix.art.activity.fragment.CardUnlockDialog;
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment;
import com.norsalix.art.activity.fragment.ModelListFragment;
import com.norsalix.art.activity.fragment.DailyGuideDialog;
import com.norsalix.art.activity.fragment.DailyListFragment;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PuzzleEventInfo;
import com.norsalix.art.view.EventStorePropsView;
import com.norsalix.art.view.PuzzleEventTaskView;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Iterator;
import java.util.List;

/**
 * One click listener shared by many screens: the action code picks which branch runs, and target
 * must be the object that branch casts it to, or the cast throws ClassCastException. Codes 4 and
 * 21 have no case and fall to the default branch, which expects a ModelListFragment.
 */
public final class ClickHandler3 implements View.OnClickListener {
    /**
     * Branch selector read on every click. Codes 0–3, 5–20 and 22–27 have their own cases. Any
     * other value, including negatives and codes above 27, reaches the default branch.
     */
    public final int action;
    /**
     * Typed as Object so one listener class can serve unrelated screens. The reference is held for
     * as long as this listener is held, for example while it is set on a view.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a target that does not match the action only shows up later, at
     * click time, as a ClassCastException. Note that the argument order is target first, then
     * action.
     */
    public ClickHandler3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends in its own return or throw, so no branch runs into the next. The clicked
        // view is passed on only by codes 0, 1 and 3, and inspected only by code 20.
        switch (this.action) {
            case 0:
                // Hands the click and the view to static method c on the target's class. Nothing
                // else happens in this branch.
                com.applovin.impl.mediation.debugger.ui.testmode.a.c((com.applovin.impl.mediation.debugger.ui.testmode.a) this.target, v);
                return;
            case 1:
                // Hands the ad object and the clicked view to MaxNativeAdView.b.
                MaxNativeAdView.b((MaxNativeAd) this.target, v);
                return;
            case 2: {
                // The target must be a d.a instance. Every field used below is read through its
                // this$0$ reference.
                com.google.android.exoplayer2.ui.d.a holder = (com.google.android.exoplayer2.ui.d.a) this.target;
                PlayerEventSource player = holder.this$0$.j0;
                // With no PlayerEventSource in j0, the click does nothing at all, and m is not
                // dismissed either.
                if (player != null) {
                    TrackSelectionSettings trackSelParams = player.getTrackSelectionParameters();
                    PlayerEventSource currentPlayer = holder.this$0$.j0;
                    int sdkLevel = android.os.Build.VERSION.SDK_INT;
                    // The builder is seeded from the parameters just read. It clears overrides of
                    // type 1 and enables type 1, and the result is written back to the player read
                    // from j0.
                    currentPlayer.setTrackSelectionParameters(trackSelParams.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
                    com.google.android.exoplayer2.ui.d controlView = holder.this$0$;
                    com.google.android.exoplayer2.ui.d.g settingsAdapter = controlView.h;
                    // Writes the literal "Auto" into index 1 of the array j held by field h, then
                    // dismisses m.
                    settingsAdapter.j[1] = "Auto";
                    holder.this$0$.m.dismiss();
                }
                return;
            }
            case 3:
                // Delegates entirely to ItemClickHost.handleClick, with the target and the view.
                ItemClickHost.handleClick((ItemClickHost) this.target, v);
                return;
            case 5: {
                CategoryDetailActivity activity = (CategoryDetailActivity) this.target;
                int companion = 0;
                activity.onBackPressed();
                return;
            }
            case 6: {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) this.target;
                int companion = 0;
                // When purchasing is blocked, nothing runs, not even analytics. When a purchase is
                // already in progress, no new one starts, but the click is still reported below.
                if (!activity.isPurchaseBlocked()) {
                    if (!activity.isPurchasing) {
                        PremiumPlan plan = activity.selectedPlan;
                        // selectedPlan must be set before any click. When it is null, the runtime
                        // helper throws UninitializedPropertyAccessException, so the throw null
                        // after it never runs. The same pattern recurs throughout this method.
                        if (plan == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                            throw null;
                        }
                        // When no Merchandise is registered for the product id, the purchase step
                        // is skipped, but the analytics below still fire.
                        Merchandise productMerchandise = MerchandiseRegistry.find(plan.productId);
                        if (productMerchandise != null) {
                            PremiumPlan currentPlan = activity.selectedPlan;
                            if (currentPlan == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                                throw null;
                            }
                            // The request carries the plan's product id, its SKU type and the
                            // Merchandise found. The second argument is passed as null.
                            activity.startPurchase(new PurchaseRequest(currentPlan.productId, currentPlan.skuType, productMerchandise), null);
                        }
                    }
                    PremiumPlan selectedPlan = activity.selectedPlan;
                    if (selectedPlan == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    String str;
                    // Maps the plan's enum ordinal to an analytics button label. For example,
                    // ordinal 5 gives "sub_year_without_trial" and ordinal 3 gives "sub_week".
                    // Ordinals 13 and above throw UnexpectedStateException, and that happens after
                    // startPurchase may already have been called.
                    switch (selectedPlan.ordinal()) {
                        case 0:
                        case 4:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                            str = "sub_year";
                            break;
                        case 1:
                        case 6:
                        case 10:
                        case 12:
                            str = "sub_month";
                            break;
                        case 2:
                        case 3:
                            str = "sub_week";
                            break;
                        case 5:
                            str = "sub_year_without_trial";
                            break;
                        default:
                            throw new UnexpectedStateException();
                    }
                    Context context = EventTrackerHolder.appContext;
                    // The event carries the label and the activity's from source under
                    // "ChristmasPage_onClick".
                    Bundle bundle = BundleFactory.bundleOf("btn_text", str);
                    bundle.putString("from", activity.getFromSource());
                    AnalyticsUnit unit = AnalyticsUnit.UNIT;
                    EventTrackerHolder.Reporter.reportEvent(bundle, "ChristmasPage_onClick");
                }
                return;
            }
            case 7: {
                ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) this.target;
                int companion = 0;
                // Picks the monthly plan variant. MONTHLY_DISCOUNT_TEST is chosen only when the
                // remote-config style is on and isPa is true. Otherwise MONTHLY_DISCOUNT is chosen
                // when the discount style is on, and MONTHLY in all other cases. For example,
                // remote config on, isPa false and discount style on gives MONTHLY_DISCOUNT.
                activity.updatePlan(DeviceFeatures.isRemoteConfigStyle() && activity.isPa() ? PremiumPlan.MONTHLY_DISCOUNT_TEST : DeviceFeatures.isDiscountStyle() ? PremiumPlan.MONTHLY_DISCOUNT : PremiumPlan.MONTHLY);
                return;
            }
            case 8: {
                CoinBonusActivity activity = (CoinBonusActivity) this.target;
                String tag = CoinBonusActivity.TAG;
                // Updates the activity state with false before the claim is reported. The report
                // includes BONUS_SIZE as "size".
                activity.updateState(false);
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "claim");
                bundle.putInt("size", CoinBonusActivity.BONUS_SIZE);
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "TaskFinishedActivity_CoinBonus_onClick");
                return;
            }
            case 9: {
                CropActivity activity = (CropActivity) this.target;
                Bitmap.CompressFormat compressFormat = CropActivity.COMPRESS_FORMAT;
                com.yalantis.ucrop.view.GestureCropImageView gestureCropImageView = activity.mGestureCropImageView;
                if (gestureCropImageView != null) {
                    // Rotates the crop image by 90 degrees each click, so four clicks bring it
                    // back to its first orientation. The view is then re-read and told to fit the
                    // image to the crop bounds again.
                    gestureCropImageView.postRotate(90);
                    com.yalantis.ucrop.view.GestureCropImageView gestureCropImageView2 = activity.mGestureCropImageView;
                    if (gestureCropImageView2 != null) {
                        gestureCropImageView2.setImageToWrapCropBounds(true);
                        return;
                    } else {
                        // Either read of mGestureCropImageView throws when the view was never set,
                        // so a rotation without the fit cannot be left behind silently.
                        Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                    throw null;
                }
            }
            case 10: {
                DialogStylePromotionStoreActivity activity = (DialogStylePromotionStoreActivity) this.target;
                int companion = 0;
                try {
                    // A VIEW intent for the terms page. It goes through safedkStartActivity, which
                    // lets startActivity exceptions propagate to the catch below.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://doc.colorapp.example/paint_color_terms.html"));
                    safedkStartActivity(activity, intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    int duration = ToastHelper.DEFAULT_DURATION;
                    // Reached only when no activity can handle the VIEW intent. The activity shows
                    // the no-browser toast, with 0 passed as the duration argument.
                    ToastHelper.Companion.makeText(activity, R.string.toast_message_no_browser, 0).show();
                    return;
                }
            }
            case 11: {
                EventPropsStoreActivity activity = (EventPropsStoreActivity) this.target;
                int companion = 0;
                // Either a blocked purchase or one already in progress makes the whole click a
                // no-op, including analytics.
                if (!activity.isPurchaseBlocked() && !activity.isPurchasing) {
                    PremiumPlan selectedPlan = activity.currentPlan;
                    if (selectedPlan != null) {
                        String productId = selectedPlan.productId;
                        String label;
                        // Turns the product id into a coarse analytics label. For example,
                        // "5.99usd_month_discount" gives "month", and "0.99_12hints" gives
                        // "12hints". Any id not listed gives "unknown".
                        switch (productId) {
                            case "4.99usd_unlimitedhint":
                            case "29.99usd_unlimitedhints":
                            case "3.99usd_unlimitedhints":
                                label = "unlimitedHints";
                                break;
                            case "9.99usd_year_discount":
                                label = "year";
                                break;
                            case "12.99usd_month":
                                label = "month";
                                break;
                            case "59.99usd_year_discount":
                                label = "year";
                                break;
                            case "39.99usd_year_xmas":
                                label = "year";
                                break;
                            case "6.99usd_unlimitedhints_xmas":
                                label = "unlimitedHints";
                                break;
                            case "5.99usd_50hints":
                                label = "50hints";
                                break;
                            case "5.99usd_month_discount":
                                label = "month";
                                break;
                            case "9.99usd_month":
                                label = "month";
                                break;
                            case "4.99usd_week_discount":
                                label = "week";
                                break;
                            case "89.99usd_year":
                                label = "year";
                                break;
                            case "9.99usd_unlimitedhints":
                                label = "unlimitedHints";
                                break;
                            case "4.99usd_week":
                                label = "week";
                                break;
                            case "0.99_12hints":
                                label = "12hints";
                                break;
                            default:
                                label = "unknown";
                                break;
                        }
                        Context context = EventTrackerHolder.appContext;
                        Bundle bundle = BundleFactory.bundleOf("btn_text", label);
                        AnalyticsUnit unit = AnalyticsUnit.UNIT;
                        // The click is reported before the purchase is attempted, so it is counted
                        // even when no Merchandise exists for the id.
                        EventTrackerHolder.Reporter.reportEvent(bundle, "_onClick");
                        // currentPlan is re-read at each step. A null on any read throws instead
                        // of skipping, while a missing Merchandise simply returns.
                        PremiumPlan plan = activity.currentPlan;
                        if (plan != null) {
                            Merchandise productMerchandise = MerchandiseRegistry.find(plan.productId);
                            if (productMerchandise != null) {
                                PremiumPlan currentPlan = activity.currentPlan;
                                if (currentPlan != null) {
                                    activity.startPurchase(new PurchaseRequest(currentPlan.productId, currentPlan.skuType, productMerchandise), null);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                                throw null;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectedPlan");
                    throw null;
                }
                return;
            }
            case 12: {
                EventReportActivity activity = (EventReportActivity) this.target;
                Lazy logBuffer = EventReportActivity.reportEntries;
                ((List) EventReportActivity.reportEntries.getValue()).clear();
                AppCompatEditText appCompatEditText = activity.etInput;
                if (appCompatEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etInput");
                    throw null;
                }
                Editable text = appCompatEditText.getText();
                // A null Editable leaves the report as the empty string, so updateReport always
                // receives a non-null value.
                String report = "";
                if (text != null) {
                    String content = text.toString();
                    if (content != null) {
                        report = content;
                    }
                }
                activity.updateReport(report);
                return;
            }
            case 13: {
                EventStoreActivity activity = (EventStoreActivity) this.target;
                int companion = 0;
                EventStorePropsView propsView = activity.props50000View;
                // Buys only when the props view exists and is not yet purchased. A missing view or
                // an owned item makes the click do nothing.
                if (propsView != null && !propsView.isPurchased()) {
                    BillingUtils billingViewModel = activity.billingViewModel;
                    if (billingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                        throw null;
                    }
                    // Launches an in-app purchase for the fixed product id with SKU type "inapp".
                    // PropsRefreshHandlerThree is built on this activity to handle the result, and
                    // the trailing 24 is passed as given.
                    BillingUtils.launchPurchase(billingViewModel, activity, "6.99_50000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandlerThree(activity), 24);
                    return;
                }
                return;
            }
            case 14: {
                FeedbackActivity activity = (FeedbackActivity) this.target;
                String feedbackEmail = FeedbackActivity.feedbackEmail;
                FeedbackAdapter adapter = activity.adapter;
                if (adapter != null) {
                    List list = CollectionsKt.k0(adapter.items);
                    // Keeps the adapter items accepted by SelectedOptionPredicate, built on the
                    // adapter. All later steps use only this filtered list.
                    List<FeedbackItem> list2 = CollectionsKt.filter(new SelectedOptionPredicate<>(adapter), list);
                    // With nothing selected, the submit click does nothing: no toast, no
                    // analytics, no reward and no mail.
                    if (!list2.isEmpty()) {
                        for (FeedbackItem option : list2) {
                            String label;
                            // Each selected option sends its own event with a fixed English label,
                            // whatever the device language. A title resource not listed here sends
                            // an empty label.
                            switch (option.titleRes) {
                                case R.string.feedback_ad_not_reward:
                                    label = "No hints/coins after watching ads";
                                    break;
                                case R.string.feedback_crash_anr:
                                    label = "App crash or screen freeze";
                                    break;
                                case R.string.feedback_have_ad_after_subscribe:
                                    label = "Still have ads after subscribing";
                                    break;
                                case R.string.feedback_jigsaw_pieces_missing:
                                    label = "Puzzle pieces missing";
                                    break;
                                case R.string.feedback_no_promotional_pics:
                                    label = "Cannot find the promotional pictures";
                                    break;
                                case R.string.feedback_others:
                                    label = "Others";
                                    break;
                                case R.string.feedback_pics_not_attractive:
                                    label = "Pictures are not attractive";
                                    break;
                                case R.string.feedback_pics_not_enough:
                                    label = "Not enough pictures";
                                    break;
                                case R.string.feedback_progress_cannot_save:
                                    label = "Progress cannot be saved";
                                    break;
                                case R.string.feedback_subscription_price_too_high:
                                    label = "Subscription price is too high";
                                    break;
                                case R.string.feedback_too_many_ads:
                                    label = "Too many ads";
                                    break;
                                default:
                                    label = "";
                                    break;
                            }
                            Context context = EventTrackerHolder.appContext;
                            Bundle bundle = BundleFactory.bundleOf("btn_text", label);
                            AnalyticsUnit unit = AnalyticsUnit.UNIT;
                            EventTrackerHolder.Reporter.reportEvent(bundle, "Feedback_CheckboxSubmit_onClick");
                        }
                        int duration = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(activity, R.string.feedback_submit_toast, 0).show();
                        boolean rewarded = false;
                        // The preference is set before any reward is checked. A user with zero
                        // pending hints and zero pending coins, or on the lite variant, therefore
                        // uses up the one-time reward without receiving anything.
                        if (!SetPrefsKt.getBoolean(activity, "pref_feedback_rewarded", false)) {
                            SetPrefsKt.putBoolean(activity, "pref_feedback_rewarded", true);
                            if (!DeviceFeatures.isLiteVariant()) {
                                int pendingHints = HintRewards.pendingHints;
                                // Hints take priority. Pending coins are only considered when
                                // pendingHints is zero or less, so a single submit never grants
                                // both.
                                if (pendingHints > 0) {
                                    Application application = activity.getApplication();
                                    HintViewModelFactory hintFactory = new HintViewModelFactory(application);
                                    // The hint ViewModel is scoped to this activity through its
                                    // own factory built from the Application.
                                    new ViewModelProvider(activity, hintFactory).get(HintViewModel.class).addHints(pendingHints);
                                    View view = activity.rewardNotifyView;
                                    if (view != null) {
                                        // Resets visibility, alpha, translation and scale to their
                                        // defaults, so the notification always starts from a known
                                        // state even if an earlier animation left it moved or
                                        // faded. Each re-read of the field throws if it was never
                                        // set.
                                        view.setVisibility(View.VISIBLE);
                                        View view2 = activity.rewardNotifyView;
                                        if (view2 != null) {
                                            view2.setAlpha(1.0f);
                                            View view3 = activity.rewardNotifyView;
                                            if (view3 != null) {
                                                view3.setTranslationX(0.0f);
                                                View view4 = activity.rewardNotifyView;
                                                if (view4 != null) {
                                                    view4.setTranslationY(0.0f);
                                                    View view5 = activity.rewardNotifyView;
                                                    if (view5 != null) {
                                                        view5.setScaleX(1.0f);
                                                        View view6 = activity.rewardNotifyView;
                                                        if (view6 != null) {
                                                            view6.setScaleY(1.0f);
                                                            RewardNotifyView rewardNotifyView2 = activity.rewardNotifyView;
                                                            if (rewardNotifyView2 != null) {
                                                                rewardNotifyView2.setNotifyCount(pendingHints);
                                                                RewardNotifyView rewardNotifyView3 = activity.rewardNotifyView;
                                                                if (rewardNotifyView3 == null) {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                                    throw null;
                                                                }
                                                                // The callback hides the view again once startNotify
                                                                // completes. Setting rewarded makes the mail below
                                                                // wait instead of opening at once.
                                                                rewardNotifyView3.startNotify(() -> rewardNotifyView3.setVisibility(View.GONE));
                                                                rewarded = true;
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                                throw null;
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("rewardNotifyView");
                                        throw null;
                                    }
                                } else {
                                    int pendingCoins = CoinRewards.pendingCoins;
                                    if (pendingCoins > 0) {
                                        Application application2 = activity.getApplication();
                                        DiamondViewModelFactory coinFactory = new DiamondViewModelFactory(application2);
                                        // Adds the pending coins through an activity-scoped
                                        // DiamondViewModel, mirroring the hint path above.
                                        new ViewModelProvider(activity, coinFactory).get(DiamondViewModel.class).addDiamonds(pendingCoins);
                                        View view7 = activity.tvTotalCoinRewardNotifyView;
                                        if (view7 != null) {
                                            view7.setVisibility(View.VISIBLE);
                                            View view8 = activity.tvTotalCoinRewardNotifyView;
                                            if (view8 != null) {
                                                view8.setScaleX(1.0f);
                                                View view9 = activity.tvTotalCoinRewardNotifyView;
                                                if (view9 != null) {
                                                    view9.setScaleY(1.0f);
                                                    View view10 = activity.tvTotalCoinRewardNotifyView;
                                                    if (view10 != null) {
                                                        view10.setTranslationX(0.0f);
                                                        View view11 = activity.tvTotalCoinRewardNotifyView;
                                                        if (view11 != null) {
                                                            view11.setTranslationY(0.0f);
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                                            throw null;
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                                        throw null;
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                                    throw null;
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                                throw null;
                                            }
                                            TextView textView = activity.tvTotalCoinRewardNotifyView;
                                            if (textView != null) {
                                                // Shows the coin count through the add_n format
                                                // string. For example, 30 pending coins are passed
                                                // as the single format argument 30.
                                                textView.setText(activity.getString(R.string.add_n, new Object[]{Integer.valueOf(pendingCoins)}));
                                                // Animates from 0 to 1 over 500 ms after a 2000 ms
                                                // delay. Each frame goes to
                                                // AnimatorUpdateDispatcher, built with this activity
                                                // and 0.
                                                ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
                                                ofFloat.addUpdateListener(new AnimatorUpdateDispatcher(activity, 0));
                                                ofFloat.setDuration(500);
                                                ofFloat.setStartDelay(2000);
                                                ofFloat.start();
                                                rewarded = true;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("tvTotalCoinRewardNotifyView");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                        boolean needsMail;
                        // Becomes true as soon as one selected option needs mail, and false when
                        // the list runs out. Only then is a mail composed.
                        Iterator it3 = list2.iterator();
                        while (true) {
                            if (it3.hasNext()) {
                                if (((FeedbackItem) it3.next()).needsMail) {
                                    needsMail = true;
                                    break;
                                }
                            } else {
                                needsMail = false;
                                break;
                            }
                        }
                        if (needsMail) {
                            StringBuilder sb = new StringBuilder();
                            // Six blank lines open the body, leaving room to type above the
                            // generated text. Then each selected option is listed as "- " plus its
                            // localized title, unlike the English analytics labels.
                            sb.append("\n\n\n\n\n\n");
                            for (FeedbackItem it4 : list2) {
                                sb.append("- ");
                                sb.append(activity.getString(it4.titleRes));
                                sb.append("\n");
                            }
                            String appVersion = "";
                            try {
                                // Reads the installed app version name for the device block. A
                                // lookup failure keeps the empty string.
                                appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException unused2) {
                                // the version stays empty
                            }
                            String uuid = DeviceUtils.getUserId(activity);
                            // Converts the density scale to dots per inch by multiplying by 160.
                            // For example, 2.75 × 160 gives 440.
                            int density = (int) (activity.getResources().getDisplayMetrics().density * 160.0f);
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            // Fills a fresh DisplayMetrics from the default display, so the width
                            // and height reported are the pixel size that call returns.
                            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                            int widthPixels = displayMetrics.widthPixels;
                            int heightPixels = displayMetrics.heightPixels;
                            // Appends the order-number and do-not-delete prompts, then a block
                            // between "============" lines: brand and model, Android release and
                            // SDK level, app version, user id, dpi and pixel size.
                            sb.append("\n* " + activity.getString(R.string.feedback_mail_provide_order_number) + "\n\n\n\n* " + activity.getString(R.string.feedback_mail_dont_delete) + "\n============\n" + Build.BRAND + " " + Build.MODEL + "\nAndroid " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")\nApp " + appVersion + "\nuuId " + uuid + "\nDpi " + density + "\nWidth * height " + widthPixels + " * " + heightPixels + "\n============");
                            String body = sb.toString();
                            // The default subject is the string resource named "apk_name" followed
                            // by " Feedback". Non-lite builds replace it with the activity's
                            // lazily computed feedbackSubject.
                            String subject = ResourceNames.getStringByName(activity.getApplicationContext(), "apk_name") + " Feedback";
                            if (!DeviceFeatures.isLiteVariant()) {
                                subject = (String) activity.feedbackSubject.getValue();
                            }
                            // The 2500 ms delay equals the coin animator's 2000 ms start delay
                            // plus its 500 ms duration. DispatchRunnable7 is given code 3 together
                            // with the activity, the subject and the body.
                            if (rewarded) {
                                // let the reward animation play before opening the mail
                                new Handler().postDelayed(new DispatchRunnable7(3, activity, subject, body), 2500);
                                return;
                            } else {
                                // Without a visible reward, the mail opens right away, addressed
                                // to the static feedbackEmail.
                                activity.sendEmail(FeedbackActivity.feedbackEmail, subject, body);
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                // Reached only when the adapter was never set. This throws even if nothing is
                // selected.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 15: {
                HalloweenPromotionStoreActivity activity = (HalloweenPromotionStoreActivity) this.target;
                int companion = 0;
                // Selects the discounted yearly plan and reports it as the "year" button under
                // "store_subscribe_onClick".
                activity.updatePlanSelection(PremiumPlan.YEARLY_DISCOUNT);
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "year");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "store_subscribe_onClick");
                return;
            }
            case 16: {
                JourneyColorNextActivity activity = (JourneyColorNextActivity) this.target;
                int companion = 0;
                // Closes this screen. No state is changed and nothing is reported.
                activity.finish();
                return;
            }
            case 17: {
                ModuleDetailActivity activity = (ModuleDetailActivity) this.target;
                List<ModuleItem> moduleEntries = ModuleDetailActivity.Companion.getUnlockAdUnits();
                // Closes the module detail screen right after fetching the unlock list from the
                // companion.
                activity.finish();
                return;
            }
            case 18: {
                ModuleEventColorNextActivity activity = (ModuleEventColorNextActivity) this.target;
                int companion = 0;
                // Closes this screen. No state is changed and nothing is reported.
                activity.finish();
                return;
            }
            case 19: {
                PaintingTaskActivity activity = (PaintingTaskActivity) this.target;
                int companion = 0;
                View resetScaleButton = activity.ivResetScale;
                if (resetScaleButton != null) {
                    // The reset button is hidden before the zoom check, so it disappears even when
                    // no animation follows.
                    resetScaleButton.setVisibility(View.GONE);
                    SubsamplingScaleImageView subsamplingScaleImageView = activity.taskView;
                    if (subsamplingScaleImageView != null) {
                        // A source width of 0 means the image is not loaded yet, and the reset is
                        // skipped.
                        if (subsamplingScaleImageView.getSWidth() != 0) {
                            float f = subsamplingScaleImageView.getMinScale();
                            // Targets the centre of the source image at the minimum scale. For
                            // example, a 2000 × 1500 source centres on (1000, 750).
                            PointF pointF = new PointF(((float) subsamplingScaleImageView.getSWidth()) / 2.0f, ((float) subsamplingScaleImageView.getSHeight()) / 2.0f);
                            DebugLog.logDebug("PaintingTaskView", "resetScaleCenter targetScale = " + f + ", targetCenter = (" + pointF.x + ", " + pointF.y + ")");
                            SubsamplingScaleImageView.AnimationBuilder animateScaleAndCenter = subsamplingScaleImageView.animateScaleAndCenter(f, pointF);
                            // A null builder skips the animation. Otherwise the zoom-out runs for
                            // 300 ms.
                            if (animateScaleAndCenter != null) {
                                animateScaleAndCenter.withDuration(300).start();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("taskView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("ivResetScale");
                throw null;
            }
            case 20: {
                PuzzleEventTaskView it;
                PuzzleEventActivity activity = (PuzzleEventActivity) this.target;
                int companion = 0;
                // Clicks from any view other than a PuzzleEventTaskView are ignored. A missing
                // task brief, event info or event id also ends the click silently.
                if (v instanceof PuzzleEventTaskView) {
                    it = (PuzzleEventTaskView) v;
                } else {
                    it = null;
                }
                if (it != null) {
                    PaintingTaskBrief taskBrief = it.getTaskBrief();
                    if (taskBrief != null) {
                        PuzzleEventInfo puzzleEventInfo = activity.eventInfo;
                        if (puzzleEventInfo != null) {
                            String id = puzzleEventInfo.getId();
                            if (id != null) {
                                // The task is opened first. The event then records the event id as
                                // "eventKey" and the brief's id as "cardName".
                                activity.openTask(taskBrief);
                                Context context = EventTrackerHolder.appContext;
                                Bundle bundle = BundleFactory.bundleOf("eventKey", id);
                                bundle.putString("cardName", taskBrief.getId());
                                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                                EventTrackerHolder.Reporter.reportEvent(bundle, "PuzzleEvent_Image_onClick");
                            }
                        }
                    }
                }
                return;
            }
            case 22: {
                com.norsalix.art.activity.fragment.BlackFridayRewardDialog dialog = (com.norsalix.art.activity.fragment.BlackFridayRewardDialog) this.target;
                int companion = 0;
                // Dismisses with state loss allowed, so the click still works if the host state
                // has already been saved. The event sent carries no parameters.
                dialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("BFSale_BenefitClaimDialog_onClick");
                return;
            }
            case 23: {
                com.norsalix.art.activity.fragment.CalendarGuideDialog dialog = (com.norsalix.art.activity.fragment.CalendarGuideDialog) this.target;
                int companion = 0;
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("Button", "View calendar");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                // The click is reported before the confirm listener runs. The listener is
                // optional, and the dialog is dismissed either way.
                EventTrackerHolder.Reporter.reportEvent(bundle, "daily_GuideDialog_onClick");
                CalendarGuideListener guideListener = dialog.dismissListener;
                if (guideListener != null) {
                    guideListener.onConfirm();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 24: {
                CardUnlockDialog dialog = (CardUnlockDialog) this.target;
                int companion = 0;
                CardUnlockDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    // The continue callback runs before the dialog dismisses itself. The event is
                    // then reported under the name "CardEvent_UnlockDialog_show".
                    listener.onContinueClicked();
                }
                dialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "continue");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "CardEvent_UnlockDialog_show");
                return;
            }
            case 25: {
                DailyRewardDialog dialog = (DailyRewardDialog) this.target;
                int companion = 0;
                DailyRewardDialog.RewardDialogListener rewardDialogListener = dialog.listener;
                if (rewardDialogListener != null) {
                    rewardDialogListener.onClaimClicked();
                }
                dialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                // The reward type name is read from the dialog after it has been dismissed and the
                // listener has run.
                bundle.putString("type", dialog.getRewardTypeName());
                bundle.putString("button", "color");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "CheckinEvent_DailyReward_onClick");
                return;
            }
            case 26: {
                ConstellationFinishDialogFragment dialog = (ConstellationFinishDialogFragment) this.target;
                int companion = 0;
                ConstellationFinishDialogFragment.ButtonListener buttonListener = dialog.listener;
                if (buttonListener != null) {
                    // Unlike the other dialog cases, this one does not dismiss itself. The dialog
                    // stays open after the download callback.
                    buttonListener.onDownload();
                }
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "download");
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "GachaEvent_GetGiftDialog_onClick");
                return;
            }
            case 27: {
                DailyListFragment fragment = (DailyListFragment) this.target;
                String tag = DailyListFragment.TAG;
                // Marks the list as refreshing before the reload starts. The reload goes through
                // static DailyRepository.refresh, but only after checking that dailyListViewModel
                // was set.
                fragment.refreshing = true;
                if (fragment.dailyListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dailyListViewModel");
                    throw null;
                }
                DailyRepository.refresh(true);
                return;
            }
            default: {
                ModelListFragment fragment = (ModelListFragment) this.target;
                String tag = ModelListFragment.TAG;
                // Marks the list as refreshing, then asks its model to load with false. A model
                // that was never set throws instead.
                fragment.refreshing = true;
                ListModel model = fragment.model;
                if (model != null) {
                    model.load(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            }
        }
    }

    /**
     * Logs a debug line, then does nothing for a null intent. Otherwise it passes the intent to
     * BrandSafetyUtils.detectAdClick with tag "bolts" before starting it. Exceptions from
     * startActivity reach the caller, which is how code 10 detects a missing browser.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        DebugLog.logDebug("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
