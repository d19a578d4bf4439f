/*
 * Wraps another adapter data observer and forwards each notification to it, adding one to every
 * position so that changes reported for the data list land on the rows below a single leading
 * header row; item counts and payloads pass through unchanged.
 */
package com.ixvonix.lib;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** Shifts item changes of a list with a header row by one, so they reach the right rows. */
public final class HeaderOffsetObserver extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.AdapterDataObserver observer;

    public HeaderOffsetObserver(RecyclerView.AdapterDataObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged() {
        // A full change carries no positions, so it goes through as is.
        observer.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        // Example: a change at data position 0 for 2 items reaches the wrapped observer as
        // positions 1 and 2, leaving row 0, the header, untouched.
        observer.onItemRangeChanged(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        observer.onItemRangeChanged(positionStart + 1, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        observer.onItemRangeInserted(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        observer.onItemRangeRemoved(positionStart + 1, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // Both ends of a move are shifted, so a move from 2 to 5 arrives as 3 to 6.
        observer.onItemRangeMoved(fromPosition + 1, toPosition + 1, itemCount);
    }
}
