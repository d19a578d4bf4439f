/*
 * Builds a full-screen frame holding one text view stretched over it, with a translucent black
 * background and white text taken from the "guide" argument. Clicks on that overlay go to a
 * ClickHandler4 built with this fragment and 12, and overlayView keeps a reference to the overlay
 * once onCreateView has run.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvonix.lib.ClickHandler4;

/**
 * A page with a guide overlay (argument "guide", the text) laid over its content; a tap on the
 * overlay hides it (ClickHandler4 type 12).
 */
public final class GuideOverlayFragment extends Fragment {
    public static final String TAG = "GuideOverlayFragment";

    @Nullable
    public View overlayView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        TextView overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        // Alpha 0x99 out of 0xFF makes this black about 60% opaque.
        overlay.setBackgroundColor(0x99000000);
        overlay.setTextColor(0xFFFFFFFF);
        Bundle args = getArguments();
        // With no arguments or no "guide" entry the overlay shows no text, but it still covers the
        // page and takes taps.
        overlay.setText(args != null ? args.getCharSequence("guide") : null);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.setOnClickListener(new ClickHandler4(this, 12));
        overlayView = overlay;
        return root;
    }
}
