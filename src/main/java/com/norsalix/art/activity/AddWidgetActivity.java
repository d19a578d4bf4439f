/*
 * Shows the add-widget instruction screen and tracks its two reward states. onCreate inflates the
 * layout, stores the views in fields, fills the step texts from HTML string resources after
 * swapping in a themed colour, and attaches listeners. Two LiveData values, each seeded from a
 * boolean in "misc_prefs", set the selected state of the ad and hint views through observers.
 * onAdRewardClick reads the ad view's selected state to decide whether to show a reward dialog
 * whose count comes from remote config. It reports an analytics event on every click.
 */
package com.norsalix.art.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;

import com.ixvonix.lib.AddWidgetViewModel;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingCallback;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.Reflection;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StringUtils2;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.ValuePair;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.WidgetRewardDialog;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddWidgetActivity extends BaseActivity {
    /**
     * Built in the instance initializer; the view model itself is created only on the first
     * getValue call.
     */
    @NotNull public final ViewModelLazy viewModel;

    @Nullable
    public AppCompatTextView step2Text;

    @Nullable
    public AppCompatTextView step3Text;

    @Nullable
    public AppCompatTextView widgetNameText;

    @Nullable
    public AppCompatImageView backImage;

    @Nullable
    public View adView;

    @Nullable
    public View hintView;

    @Nullable
    public AppCompatImageView adImage;

    public boolean isHintShown;


    public static final int DEFAULT_FLAG = 0;



    {
        // Each provider asks the activity for its store, factory or creation extras only when
        // invoked, so nothing is read from the activity while it is being constructed.
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this);
        this.viewModel = new ViewModelLazy<>(Reflection.kotlinClass(AddWidgetViewModel.class), new ViewModelStoreProvider(this), factoryProducer,
                new CreationExtrasProvider(this));
    }

    public final AddWidgetViewModel getViewModel() {
        // ViewModelLazy creates the AddWidgetViewModel on the first call and returns that same
        // cached instance on every later call.
        return (AddWidgetViewModel)this.viewModel.getValue();
    }

    /**
     * Shows the ad reward dialog only when the ad view is selected, which the observer set up in
     * onCreate drives from "prefAddWidgetAdReward".
     */
    public final void onAdRewardClick() {
        ValuePair data = FirebaseRemoteConfigManager.Companion.getInstance().getWidgetAdReward();
        View adView = this.adView;
        boolean selected;
        // Before onCreate, or if the layout lacks view_ad, adView is null and counts as not
        // selected.
        if (adView != null && adView.isSelected()) {
            selected = true;
        } else {
            selected = false;
        }

        if (selected) {
            // The reward count is the second half of the remote-config pair; for a pair whose
            // second value is 3, the dialog receives reward_count 3 and reward_type "ad".
            int rewardCount = ((Number)data.second).intValue();
            WidgetRewardDialog dialog = new WidgetRewardDialog();
            Bundle arguments = new Bundle();
            arguments.putString("reward_type", "ad");
            arguments.putInt("reward_count", rewardCount);
            dialog.setArguments(arguments);
            // Not cancelable, so the dialog cannot be dismissed by back press or an outside touch.
            dialog.setCancelable(false);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            dialog.show(fragmentManager, "widget_ad_reward");
        }

        // Reported whether or not the dialog was shown.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("Button", "ad"), "AddWidget_Reward_onClick");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        this.setContentView(R.layout.activity_add_widget);
        // findViewById returns null for an ID missing from the layout, which is why every later
        // use of these fields is null-checked.
        this.step2Text = (AppCompatTextView)this.findViewById(R.id.tv_step2);
        this.step3Text = (AppCompatTextView)this.findViewById(R.id.tv_step3);
        this.widgetNameText = (AppCompatTextView)this.findViewById(R.id.tv_widget_name);
        this.backImage = (AppCompatImageView)this.findViewById(R.id.iv_back);
        this.adView = this.findViewById(R.id.view_ad);
        this.hintView = this.findViewById(R.id.view_hint);
        this.adImage = (AppCompatImageView)this.findViewById(R.id.iv_ad);
        NestedScrollView scrollView = (NestedScrollView)this.findViewById(R.id.view_scroll);
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new DispatchingCallback(this, 12));
        }

        String step2Html = this.getResources().getString(R.string.add_widget_step2_content);
        Intrinsics.checkNotNullExpressionValue(step2Html, "resources.getString(R.st\u2026add_widget_step2_content)");
        // Replaces every occurrence of the hard-coded colour text in the HTML with the value of
        // add_widget_step_text_color before parsing, so the parsed spans take that value.
        step2Html = com.ixvonix.lib.StringsKt.replace(step2Html, "#D4448D", this.getString(R.string.add_widget_step_text_color), false);
        // The third step's text comes from the add_widget_step2_content1 resource.
        String step3Html = this.getResources().getString(R.string.add_widget_step2_content1);
        Intrinsics.checkNotNullExpressionValue(step3Html, "resources.getString(R.st\u2026dd_widget_step2_content1)");
        step3Html = com.ixvonix.lib.StringsKt.replace(step3Html, "#D4448D", this.getString(R.string.add_widget_step_text_color), false);
        if (DeviceFeatures.isCustomThemeEnabled()) {
            AppCompatImageView backIcon = this.backImage;
            // getIdentifier returns 0 when no drawable named ic_widget_back exists, and then the
            // layout's default back icon is kept.
            int backIconId = this.getResources().getIdentifier("ic_widget_back", "drawable", this.getPackageName());
            if (backIconId != 0 && backIcon != null) {
                backIcon.setImageResource(backIconId);
            }
        }

        // Legacy mode separates block-level elements with blank lines, as older Html.fromHtml did.
        Spanned step2Spanned = HtmlCompat.fromHtml(step2Html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(step2Spanned, "fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY)");
        Spanned step3Spanned = HtmlCompat.fromHtml(step3Html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(step3Spanned, "fromHtml(source2, HtmlCo\u2026at.FROM_HTML_MODE_LEGACY)");
        TextView textView = this.step2Text;
        if (textView != null) {
            textView.setText(step2Spanned);
        }

        textView = this.step3Text;
        if (textView != null) {
            textView.setText(step3Spanned);
        }

        String strAppName = this.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(strAppName, "resources.getString(R.string.app_name)");
        textView = this.widgetNameText;
        if (textView != null) {
            // For an app_name of "Paint", the label reads "Paint Widget".
            textView.setText(new StringBuilder(strAppName).append(" Widget"));
        }

        View view = this.backImage;
        if (view != null) {
            view.setOnClickListener(new ClickHandler4(this, 2));
        }

        // makes sure the view model exists
        this.getViewModel();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences adPrefs = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(adPrefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // Seeded once from the stored flag, false when the key is absent; later writes to the
        // preference do not reach this LiveData.
        LiveData<Boolean> adRewardData = new MutableLiveData<>(adPrefs.getBoolean("prefAddWidgetAdReward", false));
        // Mirrors each emitted reward value into the ad view's selected state, which
        // onAdRewardClick later reads.
        final class AdRewardStateUpdater extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                Boolean rewarded = (Boolean) value;
                View adView = AddWidgetActivity.this.adView;
                if (adView != null) {
                    Intrinsics.checkNotNullExpressionValue(rewarded, "it");
                    adView.setSelected(rewarded);
                }
                return AnalyticsUnit.UNIT;
            }

            public AdRewardStateUpdater() {
                super(1);
            }
        }
        // Observed with the activity as lifecycle owner, so the initial value is delivered once
        // the activity starts and the observer is removed on destroy.
        adRewardData.observe(this, new FunctionObserver(new AdRewardStateUpdater()));

        this.getViewModel();
        SharedPreferences hintPrefs = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(hintPrefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // Same pattern as the ad flag, but for the hint view and the "prefAddWidgetHintReward"
        // key.
        LiveData<Boolean> hintRewardData = new MutableLiveData<>(hintPrefs.getBoolean("prefAddWidgetHintReward", false));
        final class HintRewardStateUpdater extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object value) {
                Boolean rewarded = (Boolean) value;
                View hintView = AddWidgetActivity.this.hintView;
                if (hintView != null) {
                    Intrinsics.checkNotNullExpressionValue(rewarded, "it");
                    hintView.setSelected(rewarded);
                }
                return AnalyticsUnit.UNIT;
            }

            public HintRewardStateUpdater() {
                super(1);
            }
        }
        hintRewardData.observe(this, new FunctionObserver(new HintRewardStateUpdater()));

        view = this.adView;
        if (view != null) {
            view.setOnClickListener(new ClickDispatcher2(this, 3));
        }

        view = this.hintView;
        if (view != null) {
            view.setOnClickListener(new ClickDispatcher5(this, 2));
        }

        view = this.adImage;
        if (view != null) {
            view.setOnClickListener(new DispatchingClickListener(this, 4));
        }

        // Below API 26 the flag is written through SetPrefsKt. Otherwise it goes straight
        // into misc_prefs, and apply() saves it to disk in the background.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefIsOpenWidgetPage", true);
        } else {
            SharedPreferences miscPrefs = this.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(miscPrefs, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            miscPrefs.edit().putBoolean("prefIsOpenWidgetPage", true).apply();
        }

        // Sent after all setup, so it is reported only when onCreate finishes without an
        // exception.
        EventTrackerHolder.Reporter.reportSimpleEvent("AddWidget_Show");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is handed to a touch-detection utility under the tag "bolts" before
        // normal dispatch, and the result of that normal dispatch is returned unchanged.
        DetectTouchUtils.activityOnTouch("bolts", ev);
        return super.dispatchTouchEvent(ev);
    }
}
