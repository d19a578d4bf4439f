package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvonix.lib.TaskListKeys;

/**
 * The badge quest screen: page 0 lists the quest's pictures (finishing one earns its badge),
 * page 1 the badges collected so far.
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
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(ViewGroup.generateViewId());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page 1: the collected badges; page 0: the quest's pictures, the main screen's list
                // page on the badge-quest key.
                Fragment list = position == 1 ? new com.norsalix.art.activity.fragment.BadgeQuestCollectedFragment()
                        : new com.norsalix.art.activity.fragment.PaintingTaskListFragment();
                if (position == 1) {
                    return list;
                }
                Bundle args = new Bundle();
                args.putString("task_list_key", TaskListKeys.BADGE_QUEST);
                args.putString("from", "badge_quest");
                list.setArguments(args);
                return list;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        setContentView(viewPager);
        pager = viewPager;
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
