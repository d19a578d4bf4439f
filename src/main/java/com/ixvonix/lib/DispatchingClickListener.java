/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target object and a case number; onClick casts the target to the type that case expects and runs
 * that screen's click handling. Most cases check the target for null, call into the activity,
 * dialog or fragment, and report an analytics event through EventTrackerHolder.Reporter. The ad
 * cases follow one pattern: check whether a placement is enabled and ready, then either show the
 * ad with a callback that carries the flow on, or request a load and show a loading view. The
 * target and case must be paired correctly; a mismatched pair fails with ClassCastException only
 * when the view is clicked.
 */
package com.ixvonix.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.ad.AdManager;
import com.norsalix.art.activity.AddWidgetActivity;
import com.norsalix.art.activity.ChristmasPromotionActivity;
import com.norsalix.art.activity.ChristmasPromotionStoreActivity;
import com.norsalix.art.activity.CoinBonusActivity;
import com.norsalix.art.activity.CropActivity;
import com.norsalix.art.activity.DaysEventActivity;
import com.norsalix.art.activity.DaysEventListener;
import com.norsalix.art.activity.DialogStylePromotionStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.EventStoreActivity;
import com.norsalix.art.activity.FeedbackActivity;
import com.norsalix.art.activity.HalloweenPromotionStoreActivity;
import com.norsalix.art.activity.JourneyColorNextActivity;
import com.norsalix.art.activity.Merchandise;
import com.norsalix.art.activity.ModuleEventColorNextActivity;
import com.norsalix.art.activity.ModuleThemeActivity;
import com.norsalix.art.activity.PlayingTimeTaskFinishActivity;
import com.norsalix.art.activity.PuzzleEventActivity;
import com.norsalix.art.activity.BasePromotionActivity;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.activity.fragment.ConfirmDialog;
import com.norsalix.art.activity.fragment.ConstellationFinishDialogFragment;
import com.norsalix.art.activity.fragment.DailyRewardDialog;
import com.norsalix.art.activity.fragment.DailyRewardLoadListener;
import com.norsalix.art.activity.fragment.DailyModuleFragment;
import com.norsalix.art.activity.fragment.EasterFragment;
import com.norsalix.art.activity.fragment.ExitDetailConfirmDialog;
import com.norsalix.art.activity.fragment.CalendarGuideDialog;
import com.norsalix.art.activity.fragment.PaintingTaskListFragment;
import com.norsalix.art.activity.fragment.SimpleDialogFragment;
import com.norsalix.art.activity.fragment.ThemeEventFragment;
import com.norsalix.art.activity.fragment.ThemeEventHistory;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.EventStorePropsView;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Shared click listener; caseId selects which target's click handling runs.
public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0 to 28 select an explicit branch; every other value,
     * including negatives, runs the default ConfirmDialog branch.
     */
    public final int caseId;
    /**
     * Held as a plain strong reference, so the screen stays reachable for as long as the view
     * keeps this listener.
     */
    public final Object target;

    /**
     * Nothing is validated here; a wrong target type or case only shows up as a cast failure
     * inside onClick.
     */
    public DispatchingClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0: {
                // Cases 0 to 3 pass the target and the clicked view to a static method on the
                // target's own class. They end with break instead of return, which has the same
                // effect because nothing follows the switch.
                com.applovin.impl.mediation.debugger.ui.testmode.a.b((com.applovin.impl.mediation.debugger.ui.testmode.a) target, view);
                break;
            }
            case 1: {
                InfoClickHandler.onClick((InfoClickHandler) target, view);
                break;
            }
            case 2: {
                com.inmobi.media.i9.a((com.inmobi.media.i9) target, view);
                break;
            }
            case 3: {
                com.inmobi.media.s4.a((com.inmobi.media.s4) target, view);
                break;
            }
            case 4: {
                AddWidgetActivity activity = (AddWidgetActivity) this.target;
                int TYPE_FREE = 0;

                // Throws if the target is null, so a null target fails at this check rather than
                // at the method call below.
                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.onAdRewardClick();
                return;
            }
            case 5: {
                ChristmasPromotionActivity activity = (ChristmasPromotionActivity) this.target;
                int DEFAULT_FLAGS = ChristmasPromotionActivity.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The monthly plan is selected before the event is sent, and the event records
                // where the page was opened from.
                activity.selectPlan(PremiumPlan.MONTHLY);

                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("btn_text", "month");
                bundle.putString("from", activity.getFromSource());
                EventTrackerHolder.Reporter.reportEvent(bundle, "ChristmasPage_onClick");

                return;
            }
            case 6: {
                ChristmasPromotionStoreActivity activity = (ChristmasPromotionStoreActivity) this.target;
                int DEFAULT_FLAGS = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Chooses the yearly plan variant in priority order. Test mode together with the
                // discountTest flag gives YEARLY_DISCOUNT_TEST. Otherwise the discount style gives
                // YEARLY_DISCOUNT, and anything else gives YEARLY. For example, test mode off with
                // discount style on selects YEARLY_DISCOUNT.
                activity.updatePlan(DeviceFeatures.isTestMode() && BasePromotionActivity.discountTest ? PremiumPlan.YEARLY_DISCOUNT_TEST : DeviceFeatures.isDiscountStyle() ? PremiumPlan.YEARLY_DISCOUNT : PremiumPlan.YEARLY);
                return;
            }
            case 7: {
                CoinBonusActivity activity = (CoinBonusActivity) this.target;
                String tag = CoinBonusActivity.TAG;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                AdManager adManager = AdManager.INSTANCE;
                adManager.getClass();
                // There are two ad paths. When the "coin_bonus" placement is enabled in AdManager,
                // AdStateHelper drives the ad. Otherwise AdManager shows an ad from the AD_ITEMS
                // locations with a fallback callback.
                if (AdManager.isEnabled("coin_bonus")) {
                    CoinBonusRewardCallback callback = new CoinBonusRewardCallback(activity);
                    boolean loaded = AdStateHelper.isReady("coin_bonus");
                    // When an ad is ready it is shown at once, and a new load is requested
                    // straight away so the next click also has an ad to show.
                    if (loaded) {
                        AdStateHelper.show(callback, "coin_bonus", false);
                        UnlockAdLoader.load(activity, "coin_bonus", true, 4);
                        AdDisplayRules adDisplayRules = AdDisplayRules.INSTANCE;
                        adDisplayRules.getClass();
                        AdDisplayRules.recordAdShown("ad_coin_bonus");
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_CoinBonus_show");
                    } else {
                        UnlockAdLoader.load(activity, "coin_bonus", true, 4);
                        AdStateHelper.show(callback, "coin_bonus", false);
                        activity.loadingTimer.start();
                        View loadingAdView = activity.loadingAdView;
                        if (loadingAdView == null) {
                            // Kotlin's lateinit access error: it throws when loadingAdView was
                            // never assigned, so the following throw null is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                            throw null;
                        }
                        // 0 is View.VISIBLE.
                        loadingAdView.setVisibility(0);
                    }
                } else {
                    CoinBonusFallbackCallback callback = new CoinBonusFallbackCallback(activity);
                    List<ModuleItem> list = CoinBonusActivity.AD_ITEMS;
                    // Readiness is checked across every location in AD_ITEMS, not against one key.
                    boolean loaded = AdManager.isAdReady(activity, list);
                    if (loaded) {
                        AdManager.showAd(activity, "coin_bonus", list, callback);
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_CoinBonus_show");
                    } else {
                        AdManager.loadAd(adManager, activity, "coin_bonus", list);
                        (activity.adTimer = new AdLoadingTimer(activity, callback)).start();
                        View loadingAdView = activity.loadingAdView;
                        if (loadingAdView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingAdView");
                            throw null;
                        }
                        loadingAdView.setVisibility(0);
                    }
                }
                // Runs after either ad path, so every click reports the "double" button together
                // with the current BONUS_SIZE.
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "double");
                bundle.putInt("size", CoinBonusActivity.BONUS_SIZE);
                EventTrackerHolder.Reporter.reportEvent(bundle, "TaskFinishedActivity_CoinBonus_onClick");
                return;
            }
            case 8: {
                CropActivity activity = (CropActivity) this.target;
                Bitmap.CompressFormat compressFormat = CropActivity.COMPRESS_FORMAT;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                GestureCropImageView cropView = activity.mGestureCropImageView;
                if (cropView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                    throw null;
                }
                // Rotating by the negative of the current angle brings the image back to zero
                // rotation. For example, a current angle of 30 leads to postRotate(-30).
                cropView.postRotate(-cropView.getCurrentAngle());

                // The field is read and null-checked again, exactly as in the first access.
                cropView = activity.mGestureCropImageView;
                if (cropView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mGestureCropImageView");
                    throw null;
                }
                // After the rotation reset, the image is re-fitted so that it covers the crop
                // bounds again; true asks the crop view to animate the change.
                cropView.setImageToWrapCropBounds(true);
                return;
            }
            case 9: {
                BasePromotionActivity activity = (DialogStylePromotionStoreActivity) this.target;
                int FLAGS = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                AchievementFilter promo = AchievementFilter.Skus.getInstance();
                String productId = AchievementFilter.Skus.getRemoveAdsSku();
                // The remove-ads product is looked up by its SKU. If the registry has no entry for
                // it, the click does nothing and no purchase starts.
                Merchandise item = MerchandiseRegistry.find(productId);

                if (item != null) {
                    activity.startPurchase(new PurchaseRequest(productId, "inapp", item), null);
                }
                return;
            }
            case 10: {
                EventStoreActivity activity = (EventStoreActivity) this.target;
                int PURCHASE_REWARD = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                EventStorePropsView propsView = activity.props5000View;
                // Returns without action when the props view is missing or already purchased, so a
                // bought item cannot start a second purchase.
                if (propsView == null || propsView.isPurchased())
                    return;

                BillingUtils billingViewModel = activity.billingViewModel;
                if (billingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingViewModel");
                    throw null;
                }

                // Starts an in-app purchase for the fixed product id. The handler passed in is
                // built around this activity so that the result can update the screen.
                BillingUtils.launchPurchase(billingViewModel, activity, "1.99_5000cardprops", "inapp", new EventStoreActivity.PropsRefreshHandlerTwo(activity), 24);
                return;
            }
            case 11: {
                Activity activity = (FeedbackActivity) this.target;
                String tag = FeedbackActivity.TAG;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.finish();
                return;
            }
            case 12: {
                DaysEventActivity activity = (DaysEventActivity) this.target;
                int state = 0;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A disabled view makes the click a no-op: there is no listener call, no tracking
                // and no refresh.
                if (!view.isEnabled())
                    return;
                DaysEventListener.Callback listener = activity.listener;
                // The listener is optional; tracking and refresh still run when it is null.
                if (listener != null) {
                    listener.onAction();
                }
                activity.trackClick("25_days");
                activity.refresh();
                return;
            }
            case 13: {
                HalloweenPromotionStoreActivity activity = (HalloweenPromotionStoreActivity) this.target;
                int DEFAULT_FLAGS = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.updatePlanSelection(PremiumPlan.WEEKLY);
                return;
            }
            case 14: {
                JourneyColorNextActivity activity = (JourneyColorNextActivity) this.target;
                int REQUEST_CODE = JourneyColorNextActivity.defaultStage;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                String taskId = activity.selectedTaskId;
                // Without a selected task there is nothing to open, so the click is ignored.
                if (taskId == null)
                    return;
                FeatureGate.INSTANCE.getClass();
                // Decides whether an interstitial comes before the task. With the gate off, or
                // when this task id is already in the "shown" set, the task starts directly.
                // Otherwise the task also starts directly when no interstitial is loaded. When one
                // is loaded, it is shown and EnterAdCallback receives the task id.
                if (FeatureGate.isTaskUnlocked) {
                    boolean shown = false;

                    if (AppConfig.enabled) {
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                        Set<String> set = SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");
                        // The stored set is copied into a HashSet and then tested for this task
                        // id. If the config flag is off, shown stays false and the set is never
                        // read.
                        shown = new HashSet<>(set).contains(taskId);
                    }
                    if (!shown) {
                        if (!activity.interstitialAd.isLoaded()) {
                            activity.startPaintingTask(taskId);
                            return;
                        }
                        EnterAdCallback callback = new EnterAdCallback(activity, taskId);
                        activity.interstitialAd.show(activity, callback);
                        return;
                    }
                }

                activity.startPaintingTask(taskId);
                return;
            }
            case 15: {
                ModuleEventColorNextActivity activity = (ModuleEventColorNextActivity) this.target;
                int REQUEST_CODE = ModuleEventColorNextActivity.REQUEST_CODE;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The next task comes from the launching intent. When that extra is missing, the
                // click is ignored and nothing is reported.
                String taskId = activity.getIntent().getStringExtra("extra_next_task_id");
                if (taskId == null)
                    return;
                FeatureGate feature = FeatureGate.INSTANCE;
                feature.getClass();
                // Every exit below starts the task or hands it to an ad callback, and then reports
                // Theme_Guide_Button_onClick. The event carries the module key (an empty string
                // when the extra is absent) and the task id as cardName.
                if (!FeatureGate.isTaskUnlocked) {
                    activity.startTask(taskId);
                    Context context = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                    bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                    bundle.putString("cardName", taskId);
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                    return;
                }

                boolean shown = false;
                // Same "already shown" check as the journey case: the task id is looked up in the
                // stored set only when AppConfig.enabled is true.
                if (AppConfig.enabled) {
                    SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
                    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
                    Set<String> set = SetPrefsKt.getStringSet(sharedPreferences, "prefTaskIdSetShownEnterAd");

                    shown = new HashSet<>(set).contains(taskId);
                }

                // A task that has already had its ad opens without one.
                if (shown) {
                    activity.startTask(taskId);
                    Context context = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                    bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                    bundle.putString("cardName", taskId);
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                    return;
                }
                AdDisplayRules adDisplayRules = AdDisplayRules.INSTANCE;
                String adKey = ModuleEventColorNextActivity.getAdKey();
                adDisplayRules.getClass();
                // The display rules for this screen's ad key can block the ad, in which case the
                // task opens straight away.
                boolean shouldShow = AdDisplayRules.shouldShowAd(activity, adKey, true);

                if (!shouldShow) {
                    activity.startTask(taskId);
                    Context context = EventTrackerHolder.appContext;
                    Bundle bundle = new Bundle();
                    String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                    bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                    bundle.putString("cardName", taskId);
                    EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                    return;
                }
                AdManager adManager = AdManager.INSTANCE;
                adManager.getClass();
                // Readiness is checked in whichever system serves "unlock". AdManager checks
                // across the adLocationKeys list, and AdStateHelper checks the placement itself.
                // Here shown is reused to hold the readiness result. When no ad is ready, the task
                // opens without an ad.
                if (!AdManager.isEnabled("unlock")) {
                    boolean loaded = AdManager.isAdReady(activity, PaintingTaskListFragment.adLocationKeys);
                    if (!loaded) {
                        activity.startTask(taskId);
                        Context context = EventTrackerHolder.appContext;
                        Bundle bundle = new Bundle();
                        String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                        bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                        bundle.putString("cardName", taskId);
                        EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                        return;
                    }
                } else {
                    shown = AdStateHelper.isReady("unlock");
                    if (!shown) {
                        activity.startTask(taskId);
                        Context context = EventTrackerHolder.appContext;
                        Bundle bundle = new Bundle();
                        String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                        bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                        bundle.putString("cardName", taskId);
                        EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                        return;
                    }
                }
                // At this point an ad is known to be ready. When the unlock placement is enabled
                // and the remote timer flag is on, only a load is requested, with a callback that
                // receives the task id. When the flag is off, the ad is shown with a reward
                // callback that shares a BooleanHolder, and another load is requested. The
                // AdManager path shows its ad directly.
                if (AdManager.isEnabled("unlock")) {
                    FirebaseRemoteConfigManager.Companion configHolder = FirebaseRemoteConfigManager.Companion;
                    boolean enabled = FirebaseRemoteConfigManager.Companion.getInstance().isUnlockAdTimerEnabled();

                    if (enabled) {
                        SpecialCardShownCallback adLoadingCallback = new SpecialCardShownCallback(activity, taskId);
                        AdStateHelper.load(adLoadingCallback, "unlock");
                    } else {
                        BooleanHolder dataHolder = new BooleanHolder();
                        // The callback and the holder receive the task id and share state with
                        // each other; the task is not started here.
                        AdStateHelper.show(new SpecialCardRewardCallback(activity, dataHolder, taskId), "unlock", false);
                        UnlockAdLoader.load(activity, "unlock", false, 6);
                        Context context = EventTrackerHolder.appContext;
                        EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_SpecialCard_show");
                    }
                } else {
                    AdManager.showAd(activity, "unlock", PaintingTaskListFragment.adLocationKeys, new SpecialCardAdCallback(activity, taskId));
                }

                Context context = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                String moduleKey = activity.getIntent().getStringExtra("extra_module_key");
                bundle.putString("themeKey", moduleKey == null ? "" : moduleKey);
                bundle.putString("cardName", taskId);
                EventTrackerHolder.Reporter.reportEvent(bundle, "Theme_Guide_Button_onClick");
                return;
            }
            case 16: {
                Activity activity = (ModuleThemeActivity) this.target;
                int REQUEST_CODE = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.finish();
                return;
            }
            case 17: {
                PlayingTimeTaskFinishActivity activity = (PlayingTimeTaskFinishActivity) this.target;
                List<ModuleItem> list = PlayingTimeTaskFinishActivity.adLocations;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Diamonds are added before finish, so the reward is granted before the screen
                // closes.
                activity.addDiamonds();
                activity.finish();
                return;
            }
            case 18: {
                PuzzleEventActivity activity = (PuzzleEventActivity) this.target;
                int FLAGS = 0;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // The poster action is left to the activity.
                activity.onPosterClick();
                return;
            }
            case 19: {
                BaseDialogFragment dialog = (BaseDialogFragment) this.target;
                int REQUEST_CODE = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // dismissAllowingStateLoss dismisses even after the host's state has been saved,
                // where a plain dismiss could throw IllegalStateException.
                dialog.dismissAllowingStateLoss();
                Context context = EventTrackerHolder.appContext;
                EventTrackerHolder.Reporter.reportSimpleEvent("BFSale_BenefitClaimDialog_onClick");
                return;
            }
            case 20: {
                BaseDialogFragment dialog = (CalendarGuideDialog) this.target;
                int REQUEST_CODE = 0 /* CalendarGuideDialog has no request code */;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // The close event is reported before the dialog is dismissed.
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("Button", "close");
                EventTrackerHolder.Reporter.reportEvent(bundle, "daily_GuideDialog_onClick");

                dialog.dismissAllowingStateLoss();
                return;
            }
            case 21: {
                DailyRewardDialog dialog = (DailyRewardDialog) this.target;
                int DEFAULT_REWARD = DailyRewardDialog.DEFAULT_REWARD;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // getActivity returns null once the dialog is detached. The load is then skipped,
                // but the click is still reported.
                FragmentActivity it = dialog.getActivity();

                if (it != null) {
                    View loadingView = dialog.loadingView;
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                        throw null;
                    }
                    // The loading view stays visible while the image loader works; the listener is
                    // given the dialog and its activity.
                    loadingView.setVisibility(0);
                    dialog.imageLoader.load(it, new DailyRewardLoadListener(dialog, it));
                }

                Context context = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                // The event records the reward type name alongside the fixed "double" button
                // value.
                bundle.putString("type", dialog.getRewardTypeName());
                bundle.putString("button", "double");
                EventTrackerHolder.Reporter.reportEvent(bundle, "CheckinEvent_DailyReward_onClick");
                return;
            }
            case 22: {
                ConstellationFinishDialogFragment dialog = (ConstellationFinishDialogFragment) this.target;
                int INITIAL_VALUE = ConstellationFinishDialogFragment.INITIAL_VALUE;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                ConstellationFinishDialogFragment.ButtonListener listener = dialog.listener;
                // A null listener skips the download, but the share click is still reported.
                if (listener != null) {
                    listener.onDownload();
                }
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("button", "share");
                EventTrackerHolder.Reporter.reportEvent(bundle, "GachaEvent_GetGiftDialog_onClick");
                return;
            }
            case 23: {
                DailyModuleFragment fragment = (DailyModuleFragment) this.target;
                String tag = DailyModuleFragment.TAG;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Cases 23 and 24 run the same steps: scroll the daily list to the top and report
                // the click for the "daily" page.
                fragment.scrollToTop();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("page", "daily");
                EventTrackerHolder.Reporter.reportEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 24: {
                DailyModuleFragment fragment = (DailyModuleFragment) this.target;
                String tag = DailyModuleFragment.TAG;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.scrollToTop();
                Context context = EventTrackerHolder.appContext;
                Bundle bundle = BundleFactory.bundleOf("page", "daily");
                EventTrackerHolder.Reporter.reportEvent(bundle, "ScrollToTop_Button_onClick");
                return;
            }
            case 25: {
                EasterFragment fragment = (EasterFragment) this.target;
                String tag = EasterFragment.TAG;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                // Opens the redeem confirmation for the "redeem_wallpaper" item instead of
                // redeeming at once.
                fragment.showRedeemConfirm("redeem_wallpaper");
                return;
            }
            case 26: {
                Fragment fragment = (ThemeEventFragment) this.target;
                String tag = ThemeEventFragment.Companion.getTAG();

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                String historyTag = ThemeEventHistory.TAG;
                // The history dialog is created through its factory and shown on the fragment's
                // child manager. This ties it to this fragment's lifecycle, under the tag
                // "theme_event_history".
                BaseDialogFragment dialogFragment = ThemeEventHistory.factory.create(true);

                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");

                dialogFragment.show(fragmentManager, "theme_event_history");
                return;
            }
            case 27: {
                ExitDetailConfirmDialog dialog = (ExitDetailConfirmDialog) this.target;
                int DEFAULT_KEY = 0;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                Context context = EventTrackerHolder.appContext;
                // The exit is reported first, then the optional listener is told, and the dialog
                // is dismissed last, so the listener runs while the dialog is still attached.
                Bundle bundle = BundleFactory.bundleOf("btn_text", "exit");
                EventTrackerHolder.Reporter.reportEvent(bundle, "PaintingTaskActivity_ExitWindow_onClick");

                ExitDetailConfirmDialog.ExitConfirmListener listener = dialog.listener;
                if (listener != null) {
                    listener.onExitConfirmed();
                }

                dialog.dismissAllowingStateLoss();
                return;
            }
            case 28: {
                BaseDialogFragment dialog = (SimpleDialogFragment) this.target;
                int DEFAULT_ID = 0;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // Dismisses the dialog only; nothing is reported and no callback runs.
                dialog.dismissAllowingStateLoss();
                return;
            }
            default: {
                // Reached for every case number not listed above, so such listeners must wrap a
                // ConfirmDialog. The optional listener is told before the dialog is dismissed.
                ConfirmDialog dialog = (ConfirmDialog) this.target;
                int DEFAULT_REQUEST = 0;

                Intrinsics.checkNotNullParameter(dialog, "this$0");

                ConfirmDialog.Listener listener = dialog.listener;
                if (listener != null) {
                    listener.onConfirm();
                }

                dialog.dismissAllowingStateLoss();
                return;
            }
        }
    }
}
