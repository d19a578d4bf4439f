/*
 * Builds the share dialog's view in code as a vertical column, centred horizontally, that holds
 * one text button labelled "share pictures only". The base dialog's setup runs from onCreate,
 * before the view is made.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickDispatcher4;
import com.ixvonix.lib.ShareListener;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * Offers sharing the finished pictures as a card; its "share pictures only" button hands the
 * choice to {@link #shareListener} and closes the dialog.
 */
public final class ShareCardDialog extends BaseDialogFragment {

    /**
     * This may stay null when no one listens for the choice.
     */
    @Nullable
    public ShareListener shareListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        AppCompatTextView picturesOnly = new AppCompatTextView(inflater.getContext());
        picturesOnly.setText(R.string.share_pictures_only);
        // Clicks go through a ClickDispatcher4 made with this dialog and action 8, not through an
        // inline lambda.
        picturesOnly.setOnClickListener(new ClickDispatcher4(this, 8));
        root.addView(picturesOnly);
        return root;
    }
}
