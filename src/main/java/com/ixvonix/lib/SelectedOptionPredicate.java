package com.ixvonix.lib;

import kotlin.jvm.functions.Function1;

/** Keeps the feedback options the user ticked in the adapter. */
public final class SelectedOptionPredicate<T> implements Function1<T, Boolean> {
    public final FeedbackAdapter adapter;

    public SelectedOptionPredicate(FeedbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Boolean invoke(T item) {
        return adapter.selectedItems.contains(item);
    }
}
