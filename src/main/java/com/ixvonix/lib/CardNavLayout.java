/*
 * A ConstraintLayout that holds a card list, kept ordered by descending priority, and an optional
 * listener for card actions. Touch events go to an analytics hook before the normal dispatch. A
 * static map chooses the layout resource for each card shape.
 */
package com.ixvonix.lib;

import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.Card;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardNavLayout extends ConstraintLayout {
    /**
     * An insertion-ordered map from card shape to layout resource: rectangles use the big nav card
     * layout and squares use the small one.
     */
    @NotNull
    public static LinkedHashMap layoutByShape =
            MapBuilders.toLinkedMap(
                    new ValuePair(CardShape.Rectangle, Integer.valueOf(R.layout.layout_nav_card_big)),
                    new ValuePair(CardShape.Square, Integer.valueOf(R.layout.layout_nav_card_small))
            );
    @Nullable
    public CardNavListener listener;
    @NotNull
    public List<Card> cards;

    public final void setCardList(@NotNull List<Card> cardList) {
        Intrinsics.checkNotNullParameter(cardList, "cardList");
        // The cards are ordered through CardPriorityComparator, so higher priority comes first,
        // and that result is what gets stored.
        cards = CollectionsKt.sortWith(new CardPriorityComparator(), cardList);
    }

    public final void setListener(@NotNull CardNavListener cardNavListener) {
        Intrinsics.checkNotNullParameter(cardNavListener, "cardNavListener");
        listener = cardNavListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // The touch is reported before dispatch, and the return value is still the superclass's,
        // so the view's touch handling is not changed.
        DetectTouchUtils.viewOnTouch("bolts", this, motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    protected void onMeasure(int i, int j) {
        if (1 == 0) {
            setMeasuredDimension(0, 0);
            return;
        } else {
            super.onMeasure(i, j);
            return;
        }
    }

    protected CardNavLayout() {
        super(null, null);
    }

    public interface CardNavListener {
        void onCardClicked(@NotNull String cardId);
        void onCardLongClicked(@NotNull String cardId);
        void onCardDismissed(@NotNull String cardId);
        void onCardGroupClicked(@NotNull String str, @NotNull String str1);
        void onCardPairChanged(@NotNull String str, @NotNull String str1);
    }
}
