package com.ixvonix.lib;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.fragment.BikiniEventFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One start of the bikini event: the first of the shuffled gold pictures is the one drawn. On the
 * main thread its card is marked, the holders get the drawn card's views, the picture opens for
 * painting and the fragment's start ends.
 */
public final class BikiniEventStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<Pair<PaintingTaskBrief, View>> tasks;
    /** Filled with the drawn card. */
    public final OutputHolder<View> selectedView;
    /** Filled with the drawn card's title view (the card itself when it has none). */
    public final OutputHolder<View> titleView;
    /** Filled with the drawn card's picture, when the card is an image. */
    public final OutputHolder<ImageView> imageView;
    /** Filled with the card's parent (the board the card sits on). */
    public final OutputHolder<View> boardView;
    public final BikiniEventFragment fragment;
    public final FragmentActivity activity;

    public BikiniEventStartJob(List<Pair<PaintingTaskBrief, View>> tasks, OutputHolder<View> selectedView,
                               OutputHolder<View> titleView, OutputHolder<ImageView> imageView,
                               OutputHolder<View> boardView, BikiniEventFragment fragment,
                               FragmentActivity activity, Continuation2<? super BikiniEventStartJob> continuation2) {
        super(2, (Continuation2) continuation2);
        this.tasks = tasks;
        this.selectedView = selectedView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.boardView = boardView;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object obj, @NotNull Continuation2<?> continuation2) {
        return (Continuation2<AnalyticsUnit>) (Continuation2) new BikiniEventStartJob(tasks, selectedView, titleView,
                imageView, boardView, fragment, activity, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BikiniEventStartJob) (Object) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        activity.runOnUiThread(() -> {
            if (tasks.isEmpty()) {
                fragment.onStartFinished();
                return;
            }
            Pair<PaintingTaskBrief, View> drawn = tasks.get(0);
            View card = drawn.getSecond();
            selectedView.value = card;
            titleView.value = card;
            imageView.value = card instanceof ImageView ? (ImageView) card : null;
            boardView.value = card.getParent() instanceof View ? (View) card.getParent() : null;
            card.setSelected(true);
            activity.startActivity(PaintingTaskActivity.createIntent(activity, drawn.getFirst(), "bikini_event"));
            fragment.onStartFinished();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("cardName", drawn.getFirst().getId()), "BikiniEvent_Start_Draw");
        });
        return AnalyticsUnit.UNIT;
    }
}
