package com.norsalix.art.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.AdLoadingTimer;
import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.AdStateHelper;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.CoinBonusRewardCallback;
import com.ixvonix.lib.DiamondManager;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ModuleItem;
import com.ixvonix.lib.ToastHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.List;

/**
 * Shown after a picture is finished: a bonus of BONUS_SIZE coins (the diamond balance). "Claim"
 * takes it (ClickHandler3 action 8); "double" watches a rewarded video first and takes twice as
 * much (DispatchingClickListener case 7). The screen then closes with RESULT_OK.
 */
public class CoinBonusActivity extends BaseActivity {
    public static final String TAG = "CoinBonusActivity";
    /** Coins the bonus grants. */
    public static final int BONUS_SIZE = 10;
    /** Units of the fallback (non reward-video) ad family for the double bonus. */
    public static final List<ModuleItem> AD_ITEMS = AdLocations.forLocation("ad_location_coin_bonus");

    @Nullable
    public TextView tvCoins;
    /** Covers the wait while the double-bonus ad loads. */
    public View loadingAdView;
    /** Waits for the reward video of the double bonus (placement "coin_bonus"). */
    public final CountDownTimer loadingTimer = new CountDownTimer(7000L, 700L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (AdStateHelper.isReady("coin_bonus")) {
                cancel();
                loadingAdView.setVisibility(View.GONE);
                AdStateHelper.show(new CoinBonusRewardCallback(CoinBonusActivity.this), "coin_bonus", false);
                EventTrackerHolder.Reporter.reportSimpleEvent("RewardVideo_CoinBonus_show");
            }
        }

        @Override
        public void onFinish() {
            onAdUnavailable();
        }
    };
    /** Waits for the fallback ad family (set by DispatchingClickListener case 7). */
    @Nullable
    public AdLoadingTimer adTimer;
    private boolean claimed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        tvCoins = new TextView(this);
        tvCoins.setText(String.valueOf(DiamondManager.getDiamonds()));
        content.addView(tvCoins);
        TextView bonus = new TextView(this);
        bonus.setText(getString(R.string.add_n, BONUS_SIZE));
        content.addView(bonus);
        TextView claim = new TextView(this);
        claim.setText(R.string.coin_bonus_claim);
        claim.setOnClickListener(new ClickHandler3(this, 8));
        content.addView(claim);
        TextView doubleBonus = new TextView(this);
        doubleBonus.setText(R.string.coin_bonus_double);
        doubleBonus.setOnClickListener(new DispatchingClickListener(this, 7));
        content.addView(doubleBonus);
        root.addView(content);
        ProgressBar loading = new ProgressBar(this);
        loading.setVisibility(View.GONE);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingAdView = loading;
        setContentView(root);
        DiamondManager.store.balance.observe(this, count -> {
            if (tvCoins != null && count != null) {
                tvCoins.setText(String.valueOf(count));
            }
        });
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("size", BONUS_SIZE), "TaskFinishedActivity_CoinBonus_onCreate");
    }

    /** Grants the bonus once (twice the size when doubled) and closes with RESULT_OK. */
    public void updateState(boolean doubled) {
        if (claimed) {
            return;
        }
        claimed = true;
        loadingAdView.setVisibility(View.GONE);
        DiamondManager.addDiamonds(doubled ? BONUS_SIZE * 2 : BONUS_SIZE);
        setResult(RESULT_OK);
        finish();
    }

    /** No ad came in time: the loader goes and a toast says so; the plain bonus stays available. */
    public void onAdUnavailable() {
        loadingAdView.setVisibility(View.GONE);
        ToastHelper.Companion.makeText(this, R.string.load_ad_fail, 0).show();
    }

    @Override
    protected void onDestroy() {
        loadingTimer.cancel();
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();
    }
}
