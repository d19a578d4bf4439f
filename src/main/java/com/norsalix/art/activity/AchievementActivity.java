package com.norsalix.art.activity;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.AchievementViewModel;
import com.ixvonix.lib.AchievementViewModelFactory;
import com.ixvonix.lib.EventTrackerHolder;

/**
 * The achievement screen: every achievement with the level reached; tapping one collects the
 * badges of the levels reached. The extra "key_achievement_type" may name one to start with.
 */
public final class AchievementActivity extends BaseActivity {
    public boolean hasFilter;
    public boolean showAll;
    public AchievementBadgeAdapter badgeAdapter;
    public AchievementViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        badgeAdapter = new AchievementBadgeAdapter(this);
        list.setAdapter(badgeAdapter);
        setContentView(list);
        viewModel = new ViewModelProvider(getViewModelStore(), new AchievementViewModelFactory(getApplication())).get(AchievementViewModel.class);
        badgeAdapter.onItemClickListener = achievement -> viewModel.collect(achievement);
        LiveData<java.util.List<com.norsalix.art.model.Achievement>> achievements = viewModel.achievements.getValue();
        achievements.observe(this, badgeAdapter::setItems);
        EventTrackerHolder.Reporter.reportSimpleEvent("Achievement_show");
    }
}
