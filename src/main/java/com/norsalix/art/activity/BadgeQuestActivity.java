package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.ViewClickHandler;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The badge quest screen: its All and Collected tabs (TaskTabAdapter): page 0 lists the quest's
 * pictures (finishing one earns its badge), page 1 the badges collected so far.
 */
public class BadgeQuestActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_PAGE = 0;
    public static final int DEFAULT_VALUE = 0;
    public static final String EXTRA_SHOW_COLLECTED = "show_collected";
    public static final Companion Companion = new Companion();

    @Nullable
    public ViewPager pager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badge_quest);
        ViewPager viewPager = findViewById(R.id.vp_badge_quest);
        TaskTabAdapter adapter = new TaskTabAdapter(this, getSupportFragmentManager());
        // The collected tab's explore-more button leaves the screen for the library.
        adapter.pageListener = this::finish;
        viewPager.setAdapter(adapter);
        pager = viewPager;
        findViewById(R.id.iv_back).setOnClickListener(new ViewClickHandler(this, 2));
        findViewById(R.id.tv_tab_all).setOnClickListener(new ClickActionHandler(this, 3));
        findViewById(R.id.tv_tab_collected).setOnClickListener(new ClickHandler4(this, 3));
        if (getIntent().getBooleanExtra(EXTRA_SHOW_COLLECTED, false)) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /** Intents of the screen. */
    public static final class Companion {
        /** The screen, on the collected badges when showCollected. */
        public Intent newIntent(Context context, boolean showCollected) {
            return new Intent(context, BadgeQuestActivity.class).putExtra(EXTRA_SHOW_COLLECTED, showCollected);
        }
    }
}
