/*
 * Builds a screen entirely in code, with a vertical list of reward lines above a Claim button. The
 * theme id from the intent drives a ThemeInfoLoader, and its live data fills the list once theme
 * info arrives. Claim credits whatever list was last shown, adds the theme to the preference set
 * and closes. Without a theme id the screen closes at once.
 */
package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvonix.lib.AdTicketStore;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.HintManager;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ThemeInfoLoader;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.model.CardEventInfo;
import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeInfo;
import com.norsalix.art.model.ThemeReward;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The reward for finishing a theme (opened by ThemeDetailActivity, once per theme): lists the
 * theme's rewards this user can get and credits them on Claim. The theme is then kept in
 * "prefThemeRewardIdSet" so the screen does not open again.
 */
public final class ThemeRewardActivity extends BaseActivity {
    public static final String EXTRA_THEME_ID = "extra_theme_id";
    public static final String PREF_REWARDED_THEMES = "prefThemeRewardIdSet";

    private final List<ThemeReward> rewards = new ArrayList<>();
    private LinearLayout rewardList;
    private String themeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeId = getIntent().getStringExtra(EXTRA_THEME_ID);
        // Finishing here, before any view or listener exists, means claimRewards can never run
        // with a null themeId.
        if (themeId == null) {
            finish();
            return;
        }
        int padding = (int) DisplayUtils.dpToPx(24f);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        rewardList = new LinearLayout(this);
        rewardList.setOrientation(LinearLayout.VERTICAL);
        root.addView(rewardList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button claim = new Button(this);
        claim.setText(R.string.claim);
        claim.setOnClickListener(v -> claimRewards());
        root.addView(claim, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        ThemeInfoLoader loader = new ThemeInfoLoader(themeId);
        // The observer is bound to this activity's lifecycle. A null resource or null data leaves
        // the list empty, and Claim then credits nothing but still marks the theme as rewarded.
        loader.themeLiveData.observe(this, resource -> {
            ThemeInfo info = resource != null ? resource.data : null;
            if (info != null) showRewards(info);
        });
        loader.refreshTheme(false);
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("theme", themeId), "ThemeReward_onCreate");
    }

    /** The rewards this user can get, as ThemeDetailActivity offers them. */
    private void showRewards(ThemeInfo info) {
        // True when the ticket count is zero or below. For example, a premium user with 3 tickets
        // and no active event passes false, false, false to getRewardList.
        boolean noAdVip = AdTicketStore.getTickets() <= 0;
        CardEventInfo event = CardEventInfo.getActivateEvent();
        // Clearing before adding lets a later emission replace the list rather than append to it,
        // so the rewards always match the views built below.
        rewards.clear();
        rewards.addAll(new Theme(info).getRewardList(!PaintingApplication.isPremiumUser, noAdVip, event != null && !event.isAllUnlocked()));
        rewardList.removeAllViews();
        for (ThemeReward reward : rewards) {
            TextView line = new TextView(this);
            line.setGravity(Gravity.CENTER);
            // Hint rewards use the hint tip text, ad tickets use the ticket label followed by the
            // count, and any other type shows the count alone.
            if (reward.getRewardType() == ThemeReward.TYPE_HINT) {
                line.setText(getString(R.string.reward_dialog_reward_hint_tip, reward.getRewardCount()));
            } else if (reward.getRewardType() == ThemeReward.TYPE_AD_TICKET) {
                line.setText(getString(R.string.badge_quest_reward_ad_ticket) + " " + getString(R.string.multiply_n, reward.getRewardCount()));
            } else {
                line.setText(getString(R.string.multiply_n, reward.getRewardCount()));
            }
            rewardList.addView(line);
        }
    }

    private void claimRewards() {
        // The event is read again at claim time. If no event is active by then, event-prop rewards
        // are skipped while hints and tickets are still credited.
        CardEventInfo event = CardEventInfo.getActivateEvent();
        for (ThemeReward reward : rewards) {
            if (reward.getRewardType() == ThemeReward.TYPE_HINT) {
                HintManager.addHints(reward.getRewardCount());
            } else if (reward.getRewardType() == ThemeReward.TYPE_AD_TICKET) {
                AdTicketStore.addTickets(reward.getRewardCount());
            } else if (reward.getRewardType() == ThemeReward.TYPE_EVENT_PROPS && event != null) {
                // addItem is called once per unit, so a count of 3 makes three calls, and a count
                // of zero or below adds nothing.
                for (int i = 0; i < reward.getRewardCount(); i++) event.addItem();
            }
        }
        // This is a read, add, write cycle on the whole set. Adding an id that is already present
        // leaves the set unchanged.
        HashSet<String> rewarded = SetPrefsKt.getStringSet(this, PREF_REWARDED_THEMES);
        rewarded.add(themeId);
        SetPrefsKt.putStringSet(this, PREF_REWARDED_THEMES, rewarded);
        finish();
    }
}
