package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Told of a tap on a registered child view of a list row (the ids an adapter adds with
 * addChildClickViewIds), with the adapter and the row's position.
 */
public interface OnItemClickHandler extends OnItemChildClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        onItemClick(adapter, view, position);
    }
}
