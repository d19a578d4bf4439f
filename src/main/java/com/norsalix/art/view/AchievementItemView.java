/*
 * A centered text view showing one achievement as its type followed by collected/reached level.
 * bind stores the achievement and installs a ClickHandler2 carrying action 14, this view and the
 * achievement, which reports taps to the listener.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.AchievementBadgeAdapter;
import com.ixvonix.lib.ClickHandler2;
import com.norsalix.art.model.Achievement;

/**
 * One achievement (its type and collected / reached level); a tap tells the listener which
 * achievement it was (ClickHandler2 action 14).
 */
public final class AchievementItemView extends AppCompatTextView {
    @Nullable
    public AchievementBadgeAdapter.OnItemClickListener listener;
    @Nullable
    private Achievement achievement;

    public AchievementItemView(Context context) {
        this(context, null);
    }

    public AchievementItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Nullable
    public Achievement getAchievement() {
        return achievement;
    }

    /**
     * The achievement must not be null, because its getters are called at once.
     */
    public void bind(Achievement achievement) {
        this.achievement = achievement;
        // A collected level of 2 with a reached level of 5 shows as "<type> 2/5".
        setText(achievement.getType() + " " + achievement.getCollectedLevel() + "/" + achievement.getAchieveLevel());
        // Each bind replaces the click handler, so a reused view reports its newly bound
        // achievement.
        setOnClickListener(new ClickHandler2(14, this, achievement));
    }
}
