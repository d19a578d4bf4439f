package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvonix.lib.AdDialogListener;
import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.ViewClickHandler2;

/**
 * The daily popup shown when the daily props run low: "Get" earns more with a rewarded video
 * (ClickHandler5 case 8), "Gallery" leaves for the gallery (ViewClickHandler2 case 13).
 */
public class DailyAdDialogFragment extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public static final int DEFAULT_KEY = 0;

    @Nullable
    public AdDialogListener callback;
    /** Holds the ad while one is shown; taps on "Gallery" are ignored then. */
    @Nullable
    public View adContainer;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout ads = new FrameLayout(inflater.getContext());
        ads.setVisibility(View.GONE);
        column.addView(ads);
        adContainer = ads;
        TextView get = new TextView(inflater.getContext());
        get.setText("Get");
        get.setGravity(Gravity.CENTER);
        get.setOnClickListener(new ClickHandler5(this, 8));
        column.addView(get);
        TextView gallery = new TextView(inflater.getContext());
        gallery.setText("Gallery");
        gallery.setGravity(Gravity.CENTER);
        gallery.setOnClickListener(new ViewClickHandler2(this, 13));
        column.addView(gallery);
        return column;
    }
}
