/*
 * Orders cards by descending priority, because the two arguments are swapped before the nullable
 * comparison.
 */
package com.ixvonix.lib;

import com.norsalix.art.model.Card;

import java.util.Comparator;

public final class CardPriorityComparator<T> implements Comparator<T>
{
    @Override
    public final int compare(final T t, final T t2) {
        return ComparisonUtils.compareNullable(((Card)t2).getPriority(), ((Card)t).getPriority());
    }
}
