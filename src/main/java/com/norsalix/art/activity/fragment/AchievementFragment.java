package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.view.AchievementReturnDayView;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The achievement page's header: the "days in a row" bar (argument "return_days") with its close
 * icon, and the prompt of the time left. Closing the bar stores today as its close day
 * ("pref_achievement_return_day_close_day"), so it stays hidden for the rest of the day, and hides
 * the prompt (ClickHandler2 action 8).
 */
public final class AchievementFragment extends Fragment {
    public static final String TAG = "AchievementFragment";
    private static final String CLOSE_DAY_KEY = "pref_achievement_return_day_close_day";

    @Nullable
    public View returnDayView;
    @Nullable
    public View timePromptView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        AchievementReturnDayView daysView = new AchievementReturnDayView(context);
        Bundle args = getArguments();
        daysView.setDays(args != null ? args.getInt("return_days") : 0);
        bar.addView(daysView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        bar.addView(close);
        root.addView(bar);
        TextView prompt = new TextView(context);
        prompt.setText(R.string.achievement_time_prompt);
        root.addView(prompt);
        returnDayView = bar;
        timePromptView = prompt;
        close.setOnClickListener(new ClickHandler2(8, this, requireActivity()));
        if (DebugLog.getToday().equals(closeDay(context))) {
            bar.setVisibility(View.GONE);
            prompt.setVisibility(View.GONE);
        }
        return root;
    }

    // Read from where ClickHandler2 action 8 writes it: the compat store below API 26, misc_prefs from 26.
    private static String closeDay(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return SetPrefsKt.getString(CLOSE_DAY_KEY, "");
        }
        return context.getApplicationContext().getSharedPreferences("misc_prefs", 0).getString(CLOSE_DAY_KEY, "");
    }

    public void hideTimePrompt() {
        if (timePromptView != null) {
            timePromptView.setVisibility(View.GONE);
        }
    }
}
