package com.norsalix.art.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.DispatchRunnable5;
import com.ixvonix.lib.ModuleEventViewModel;

/**
 * Shown when a module event's group is finished: the group's name as title (with a gradient, set
 * after layout by DispatchRunnable5 action 2), the event subtitle and the diamonds earned. Started
 * with extra_module_theme_id, extra_subtitle, extra_diamond_count and extra_group_name.
 */
public class ModuleEventFinishActivity extends BaseActivity {
    public static final String EXTRA_THEME_ID = "extra_module_theme_id";
    public static final String EXTRA_SUBTITLE = "extra_subtitle";
    public static final String EXTRA_DIAMOND_COUNT = "extra_diamond_count";
    public static final String EXTRA_GROUP_NAME = "extra_group_name";

    public TextView tvTitle;
    public TextView tvSubtitle;
    public TextView tvDiamondCount;
    public String themeId;
    /** The finished event: its id is the theme id; saving marks its finished groups as claimed. */
    public ModuleEventViewModel model;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        themeId = getIntent().getStringExtra(EXTRA_THEME_ID);
        model = new ViewModelProvider(this).get(ModuleEventViewModel.class);
        model.eventId = themeId;
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        tvTitle = new TextView(this);
        tvTitle.setTextSize(28f);
        tvTitle.setText(getIntent().getStringExtra(EXTRA_GROUP_NAME));
        tvSubtitle = new TextView(this);
        tvSubtitle.setText(getIntent().getStringExtra(EXTRA_SUBTITLE));
        tvDiamondCount = new TextView(this);
        tvDiamondCount.setText("+" + getIntent().getIntExtra(EXTRA_DIAMOND_COUNT, 0));
        column.addView(tvTitle);
        column.addView(tvSubtitle);
        column.addView(tvDiamondCount);
        column.setOnClickListener(v -> finish());
        setContentView(column);
        tvTitle.post(new DispatchRunnable5(this, 2));
    }
}
