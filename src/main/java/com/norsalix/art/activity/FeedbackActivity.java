/*
 * Shows a feedback form: onCreate fills a vertical RecyclerView with the flavor's list of
 * FeedbackItem reasons and disables the submit button. It hands click and item-check listeners
 * that hold this activity to the close icon, the submit button and the adapter. Two static
 * initializers choose the recipient address and the reason list from DeviceFeatures flavor checks
 * when the class loads, so every instance shares them. sendEmail launches a mail intent through a
 * SafeDK-logging startActivity wrapper and shows a toast if the launch throws. The mail subject
 * comes from feedbackSubject, a Lazy over SubjectFormatter that reads the app name under an
 * English locale.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.FeedbackAdapter;
import com.ixvonix.lib.FeedbackItem;
import com.ixvonix.lib.Function0;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ItemCheckListener;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Lazy;
import com.ixvonix.lib.LazyKt;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.view.RewardNotifyView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackActivity extends BaseActivity {

    /**
     * Being static final, it must be assigned exactly once on every path of the static block
     * below; the final else branch keeps that guarantee when no flavor check matches.
     */
    @NotNull
    public static final String feedbackEmail;
    public static final String TAG = "FeedbackActivity";
    /**
     * Set in the constructor to a Lazy over SubjectFormatter rather than to a string, because the
     * formatter calls getResources() and createConfigurationContext(), and an activity has no base
     * context while its constructor runs.
     */
    @NotNull
    public final Lazy feedbackSubject;


    // The feedback address depends on the app flavor.
    static {

        // The checks run top to bottom and the first true one wins, so if a build answered true
        // for two flavors, the earlier branch would decide. Many flavors share an address: Red,
        // Purple, Amber, Indigo, Gold and Silver all receive the same value.
        if (DeviceFeatures.isJigsawFlavor()) {
            feedbackEmail = "team.puzzle@mail.example";
        } else if (DeviceFeatures.isRedFlavor()) {
            feedbackEmail = "team.canvas@mail.example";
        } else if (DeviceFeatures.isBlueFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isGreenFlavor()) {
            feedbackEmail = "team.crayon@mail.example";
        } else if (DeviceFeatures.isYellowFlavor() || DeviceFeatures.isOrangeFlavor()) {
            feedbackEmail = "team.brush@mail.example";
        } else if (DeviceFeatures.isPurpleFlavor()) {
            feedbackEmail = "team.canvas@mail.example";
        } else if (DeviceFeatures.isPinkFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isBrownFlavor() || DeviceFeatures.isGrayFlavor()) {
            feedbackEmail = "team.studio@mail.example";
        } else if (DeviceFeatures.isCyanFlavor() || DeviceFeatures.isTealFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isNavyFlavor()) {
            feedbackEmail = "team.studio@mail.example";
        } else if (DeviceFeatures.isOliveFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isMaroonFlavor() || DeviceFeatures.isLimeFlavor() || DeviceFeatures.isCoralFlavor()) {
            feedbackEmail = "team.crayon@mail.example";
        } else if (DeviceFeatures.isAmberFlavor() || DeviceFeatures.isIndigoFlavor()) {
            feedbackEmail = "team.canvas@mail.example";
        } else if (DeviceFeatures.isVioletFlavor()) {
            feedbackEmail = "team.crayon@mail.example";
        } else if (DeviceFeatures.isGoldFlavor() || DeviceFeatures.isSilverFlavor()) {
            feedbackEmail = "team.canvas@mail.example";
        } else if (DeviceFeatures.isBeigeFlavor() || DeviceFeatures.isIvoryFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isBasicFlavor()) {
            feedbackEmail = "";
        } else if (DeviceFeatures.isKhakiFlavor() || DeviceFeatures.isLavenderFlavor()) {
            feedbackEmail = "team.crayon@mail.example";
        } else if (DeviceFeatures.isMintFlavor() || DeviceFeatures.isPeachFlavor()) {
            feedbackEmail = "team.palette@mail.example";
        } else if (DeviceFeatures.isPlumFlavor() || DeviceFeatures.isSalmonFlavor()) {
            feedbackEmail = "team.brush@mail.example";
        } else {
            // Reached when none of the flavor checks above is true; it assigns the same value as
            // the Basic branch.
            feedbackEmail = "";
        }


    }

    /**
     * Shared by every instance and handed to the adapter as is in onCreate.
     */
    @NotNull
    public static final List<FeedbackItem> feedbackItems;

    static {
        // Picks one of four fixed lists, testing in this order: Basic gets 5 reasons; Jigsaw gets
        // 7 when isNoSubscriptionFlavor() is true and 9 otherwise, the extra two being the
        // subscription-price and ad-after-subscribe items; every other flavor gets 10, unless it
        // is one of the eleven flavors in the negated check, which get 8 with no subscription
        // items and feedback_ad_not_reward_hint in place of feedback_ad_not_reward. In each list
        // the false-flag entries come before the true ones, and feedback_others is last.
        feedbackItems = DeviceFeatures.isBasicFlavor() ?
                CollectionsKt.listOf(new FeedbackItem[]{
                        new FeedbackItem(R.string.feedback_pics_not_enough, false),
                        new FeedbackItem(R.string.feedback_pics_not_attractive, false),
                        new FeedbackItem(R.string.feedback_too_many_ads, false),
                        new FeedbackItem(R.string.feedback_crash_anr, true),
                        new FeedbackItem(R.string.feedback_others, true)
                }) : (DeviceFeatures.isJigsawFlavor() ?
                (DeviceFeatures.isNoSubscriptionFlavor() ? CollectionsKt.listOf(new FeedbackItem[]{
                        new FeedbackItem(R.string.feedback_pics_not_enough, false),
                        new FeedbackItem(R.string.feedback_pics_not_attractive, false),
                        new FeedbackItem(R.string.feedback_too_many_ads, false),
                        new FeedbackItem(R.string.feedback_ad_not_reward, true),
                        new FeedbackItem(R.string.feedback_crash_anr, true),
                        new FeedbackItem(R.string.feedback_jigsaw_pieces_missing, true),
                        new FeedbackItem(R.string.feedback_others, true)
                }) : CollectionsKt.listOf(new FeedbackItem[]{
                        new FeedbackItem(R.string.feedback_pics_not_enough, false),
                        new FeedbackItem(R.string.feedback_pics_not_attractive, false),
                        new FeedbackItem(R.string.feedback_too_many_ads, false),
                        new FeedbackItem(R.string.feedback_subscription_price_too_high, false),
                        new FeedbackItem(R.string.feedback_ad_not_reward, true),
                        new FeedbackItem(R.string.feedback_have_ad_after_subscribe, true),
                        new FeedbackItem(R.string.feedback_crash_anr, true),
                        new FeedbackItem(R.string.feedback_jigsaw_pieces_missing, true),
                        new FeedbackItem(R.string.feedback_others, true)
                })) : (!DeviceFeatures.isOrangeFlavor() && !DeviceFeatures.isPurpleFlavor() && !DeviceFeatures.isPinkFlavor() && !DeviceFeatures.isCyanFlavor() && !DeviceFeatures.isTealFlavor() && !DeviceFeatures.isNavyFlavor() && !DeviceFeatures.isGrayFlavor() && !DeviceFeatures.isBrownFlavor() && !DeviceFeatures.isMaroonFlavor() && !DeviceFeatures.isOliveFlavor() && !DeviceFeatures.isIndigoFlavor() ?
                        CollectionsKt.listOf(new FeedbackItem[]{
                                new FeedbackItem(R.string.feedback_pics_not_enough, false),
                                new FeedbackItem(R.string.feedback_pics_not_attractive, false),
                                new FeedbackItem(R.string.feedback_too_many_ads, false),
                                new FeedbackItem(R.string.feedback_subscription_price_too_high, false),
                                new FeedbackItem(R.string.feedback_no_promotional_pics, true),
                                new FeedbackItem(R.string.feedback_ad_not_reward, true),
                                new FeedbackItem(R.string.feedback_have_ad_after_subscribe, true),
                                new FeedbackItem(R.string.feedback_crash_anr, true),
                                new FeedbackItem(R.string.feedback_progress_cannot_save, true),
                                new FeedbackItem(R.string.feedback_others, true)
                        }) : CollectionsKt.listOf(new FeedbackItem[]{
                                new FeedbackItem(R.string.feedback_pics_not_enough, false),
                                new FeedbackItem(R.string.feedback_pics_not_attractive, false),
                                new FeedbackItem(R.string.feedback_too_many_ads, false),
                                new FeedbackItem(R.string.feedback_no_promotional_pics, true),
                                new FeedbackItem(R.string.feedback_ad_not_reward_hint, true),
                                new FeedbackItem(R.string.feedback_crash_anr, true),
                                new FeedbackItem(R.string.feedback_progress_cannot_save, true),
                                new FeedbackItem(R.string.feedback_others, true)
                        })));
    }

    public FeedbackAdapter adapter;

    public RecyclerView rvList;
    public AppCompatTextView tvSubmit;

    public RewardNotifyView rewardNotifyView;
    public AppCompatTextView tvTotalCoinRewardNotifyView;


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Activity requires this call through to super; skipping it makes the platform throw.
        super.onCreate(savedInstanceState);

        // The layout has to be inflated before any findViewById below, which would otherwise
        // return null.
        setContentView(R.layout.activity_feedback);


        // Each click listener built here keeps a reference to this activity, along with a fixed
        // integer argument.
        final View v = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(v, "findViewById(R.id.iv_close)");
        ((AppCompatImageView) v).setOnClickListener(new DispatchingClickListener(this, 11));

        final View v2 = findViewById(R.id.rv_item_list);
        Intrinsics.checkNotNullExpressionValue(v2, "findViewById(R.id.rv_item_list)");
        this.rvList = (RecyclerView) v2;
        // Orientation 1 is LinearLayoutManager.VERTICAL and false turns off reverse layout, giving
        // a top-to-bottom list.
        rvList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The ItemCheckListener, which also holds this activity, is installed on the adapter
        // before the adapter is attached to the list.
        final FeedbackAdapter adapter = new FeedbackAdapter(this);
        (this.adapter = adapter).listener = new ItemCheckListener(this);
        final RecyclerView rvList = this.rvList;
        // The helper call names the field that was not yet set; the throw null after it makes sure
        // the branch never falls through, even if the helper were to return. The same pattern
        // repeats for adapter and tvSubmit.
        if (rvList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvList");
            throw null;
        }
        rvList.setAdapter(adapter);
        final FeedbackAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        final List<FeedbackItem> feedbackItems = FeedbackActivity.feedbackItems;
        Intrinsics.checkNotNullParameter((Object) feedbackItems, "list");
        // Selections are cleared before the new list goes in, so none from an earlier list carry
        // over, and notifyDataSetChanged then rebinds every row. The adapter stores the static
        // list itself, not a copy.
        adapter2.selectedItems.clear();
        adapter2.items = feedbackItems;
        adapter2.notifyDataSetChanged();
        // Submit is disabled from the start; its click listener is attached right after,
        // regardless of that state.
        final View v3 = findViewById(R.id.tv_submit);
        Intrinsics.checkNotNullExpressionValue(v3, "findViewById(R.id.tv_submit)");
        (this.tvSubmit = (AppCompatTextView) v3).setEnabled(false);
        final View v4 = this.tvSubmit;
        if (v4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvSubmit");
            throw null;
        }
        v4.setOnClickListener(new ClickHandler3(this, 14));


        // Both reward views are fetched after the list and buttons are wired, reusing v5 for the
        // two lookups.
        View v5 = findViewById(R.id.reward_notify);
        Intrinsics.checkNotNullExpressionValue(v5, "findViewById(R.id.reward_notify)");
        rewardNotifyView = (RewardNotifyView) v5;

        v5 = findViewById(R.id.tv_reward_total_coin_count);
        Intrinsics.checkNotNullExpressionValue(v5, "findViewById(R.id.tv_reward_total_coin_count)");
        tvTotalCoinRewardNotifyView = (AppCompatTextView) v5;
    }

    /**
     * Builds an ACTION_SEND intent carrying the recipient, subject and body as extras, with an
     * ACTION_SENDTO intent on mailto: as its selector. The platform resolves the target activity
     * from the selector, while the chosen app still receives the SEND intent and its extras.
     * EXTRA_EMAIL takes a String array, hence the one-element array around address. Any exception
     * from the launch, such as ActivityNotFoundException when no app handles mailto:, is caught
     * and shown as the no-email-app toast instead of crashing.
     */
    public final void sendEmail(final String address, final String subject, final String body) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        final Intent intent2 = new Intent();
        intent2.setAction("android.intent.action.SEND");
        intent2.putExtra("android.intent.extra.EMAIL", new String[]{address});
        intent2.putExtra("android.intent.extra.SUBJECT", subject);
        intent2.putExtra("android.intent.extra.TEXT", body);
        // Restricts the chooser to mail apps.
        intent2.setSelector(intent);
        try {
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent2);
        } catch (Exception ex) {
            ToastHelper.Companion.makeText(this, R.string.toast_message_no_email_app, 0).show();
        }
    }

    /**
     * Logs the call, returns silently on a null intent, passes the intent to
     * BrandSafetyUtils.detectAdClick and only then starts it. Exceptions from startActivity are
     * not caught here, so in sendEmail they reach its catch block.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "bolts");

        context.startActivity(intent);
    }

    /**
     * Every touch is reported to DetectTouchUtils before normal dispatch, and the super result is
     * returned unchanged, so views still receive and consume events as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }

    public FeedbackActivity() {

        // A new Lazy is created per instance, so each activity builds its own subject.
        feedbackSubject = LazyKt.lazy(new SubjectFormatter());
    }

    // Builds the mail subject from the app name in English.
    final class SubjectFormatter extends Lambda implements Function0 {
        /**
         * The 0 passed up declares no parameters, matching Function0's invoke().
         */
        SubjectFormatter() {
            super(0);
        }

        /**
         * Replaces the locale list on the configuration with English alone, builds a context from
         * that configuration and reads app_name through it, so the subject is in English whatever
         * the device language. The name then goes into a fixed pattern: for an app_name of Paint,
         * the result is Paint Feedback.
         */
        @Override
        public final Object invoke() {
            String format;
            final Configuration configuration = FeedbackActivity.this.getResources().getConfiguration();
            final LocaleList localeList = new LocaleList(Locale.ENGLISH);
            configuration.setLocales(localeList);
            final Context conf = FeedbackActivity.this.createConfigurationContext(configuration);

            final String string = conf.getString(R.string.app_name);

            format = String.format("%s Feedback", new Object[]{string});
            return format;
        }
    }
}
