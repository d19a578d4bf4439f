package com.norsalix.art.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixvonix.lib.ClickDispatcher4;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The journey map: one {@link JourneyStageItemView} per preset stage, each with its pop card
 * ({@link JourneyStageItemPopView}) below it. Tapping a stage shows only that stage's card; the
 * card's button tells the {@link Listener} which stage to open.
 */
public final class JourneyStageView extends LinearLayout {

    /** Told when the button of an open (not date-locked) stage's card is tapped. */
    public interface Listener {
        void onStageClick(PresetChallenge stage);
    }

    public final List<JourneyStageItemView> itemViews = new ArrayList<>();
    /** The pop cards, in stage order: the card of stage n is at index n - 1. */
    public final List<JourneyStageItemPopView> popViews = new ArrayList<>();
    @Nullable
    private Listener listener;
    /** The cards' button handler, built on first use. */
    private final Lazy popClickHandler;

    public JourneyStageView(Context context) {
        this(context, null);
    }

    public JourneyStageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        popClickHandler = LazyKt.lazy(new StageViewFactory(this, context));
        for (PresetChallenge stage : PresetChallenge.presets) {
            JourneyStageItemView itemView = new JourneyStageItemView(context);
            itemView.setJourneyStageInfo(stage);
            itemView.setOnClickListener(new ClickDispatcher4(this, 18));
            addView(itemView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemViews.add(itemView);

            JourneyStageItemPopView popView = new JourneyStageItemPopView(context, null);
            popView.setJourneyStageInfo(stage);
            popView.setVisibility(View.GONE);
            popView.setOnClickListener((View.OnClickListener) popClickHandler.getValue());
            addView(popView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            popViews.add(popView);
        }
    }

    @Nullable
    public Listener getListener() {
        return listener;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /** Binds every stage and card again, for progress that changed since they were shown. */
    public void refresh() {
        for (JourneyStageItemView itemView : itemViews) {
            itemView.setJourneyStageInfo(itemView.getJourneyStageInfo());
        }
        for (JourneyStageItemPopView popView : popViews) {
            popView.bindStageInfo();
        }
    }
}
