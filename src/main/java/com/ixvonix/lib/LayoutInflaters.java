package com.ixvonix.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflating layouts for adapters (Kotlin's LayoutInflater.from(context).inflate with its null check). */
public final class LayoutInflaters {
    private LayoutInflaters() {
    }

    /** Inflates layout under parent; checkMessage names the call when the result is null. */
    public static View inflate(Context context, int layout, ViewGroup parent, boolean attachToRoot, String checkMessage) {
        View view = LayoutInflater.from(context).inflate(layout, parent, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, checkMessage);
        return view;
    }
}
