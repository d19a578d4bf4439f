package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher;
import com.norsalix.art.model.Achievement;

/**
 * One achievement with its progress ("collected/achieve" levels). A tap tells the
 * {@link Callback} whether the achievement is complete or still in progress.
 */
public final class AchievementView extends AppCompatTextView {

    public interface Callback {
        void onCompletedClick(Achievement achievement);

        void onInProgressClick(Achievement achievement);
    }

    @Nullable
    public Callback callback;

    public AchievementView(Context context) {
        super(context);
    }

    public AchievementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Achievement achievement) {
        setText(achievement.getType() + " " + achievement.getCollectedLevel() + "/" + achievement.getAchieveLevel());
        setOnClickListener(new ClickDispatcher(13, achievement, this));
    }
}
