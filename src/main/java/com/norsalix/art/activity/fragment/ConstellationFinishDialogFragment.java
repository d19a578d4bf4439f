/*
 * Presents a dialog with close, share and download controls, picking a dark or light layout from
 * the ConstellationsFragment theme flag. onCreateView inflates that layout and gives the dialog
 * window a transparent background. onViewCreated then stores the three views in fields and gives
 * each a click listener built from this fragment and an integer code. Last, it records on
 * ConstellationInfo that the finish dialog was shown and reports an analytics event. The view
 * fields hold values only from onViewCreated onward, and this class never invokes the public
 * ButtonListener itself.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.WindowHelper;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ClickDispatcher5;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.ConstellationInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConstellationFinishDialogFragment extends BaseDialogFragment {

    public static final int INITIAL_VALUE = 0;

    /**
     * Callback pair for the download and share actions, held in the nullable listener field below.
     */
    public interface ButtonListener {
        void onDownload();
        void onShare();
    }

    /**
     * Nullable, so any code that invokes it must check for null first.
     */
    @Nullable
    public ButtonListener listener;

    /**
     * Assigned in onViewCreated and null until then, so nothing may read these fields before the
     * view exists.
     */
    public AppCompatImageView closeIcon;
    public AppCompatTextView shareText;
    public AppCompatTextView downloadText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs the base dialog setup after the fragment's own creation and before any view is
        // built.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // When isDarkTheme() is true the dialog_constellations_finish layout is used; otherwise
        // the _light variant is used.
        int layoutId = ConstellationsFragment.Companion.isDarkTheme()
                ? R.layout.dialog_constellations_finish : R.layout.dialog_constellations_finish_light;
        View view = inflater.inflate(layoutId, container);
        Dialog dialog = getDialog();
        // getDialog() or its window can be null, for example when the fragment is not shown as a
        // dialog, so window setup is skipped in that case instead of failing.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(Color.TRANSPARENT, window, 1);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Each lookup is checked for null, so a layout missing one of these ids fails here with
        // the id named in the message.
        AppCompatImageView ivClose = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "view.findViewById(R.id.iv_close)");
        closeIcon = ivClose;

        AppCompatTextView tvShare = view.findViewById(R.id.tv_share);
        Intrinsics.checkNotNullExpressionValue(tvShare, "view.findViewById(R.id.tv_share)");
        shareText = tvShare;

        AppCompatTextView tvDownload = view.findViewById(R.id.tv_download);
        Intrinsics.checkNotNullExpressionValue(tvDownload, "view.findViewById(R.id.tv_download)");
        downloadText = tvDownload;

        AppCompatImageView appCompatImageView = closeIcon;
        // Each branch throws with the view's name if the field was never assigned, keeping the
        // property guard of the lateinit-style fields.
        if (appCompatImageView != null) {
            // The three listeners receive this fragment and distinct codes (20, 22, 26); what each
            // click does is decided inside those listener classes.
            appCompatImageView.setOnClickListener(new ClickDispatcher5(this, 20));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            throw null;
        }

        AppCompatTextView appCompatTextView = shareText;
        if (appCompatTextView != null) {
            appCompatTextView.setOnClickListener(new DispatchingClickListener(this, 22));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvShare");
            throw null;
        }

        AppCompatTextView appCompatTextView2 = downloadText;
        if (appCompatTextView2 != null) {
            appCompatTextView2.setOnClickListener(new ClickHandler3(this, 26));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvDownload");
            throw null;
        }

        // Runs on every onViewCreated, so a recreated view, such as after a configuration change,
        // records the shown state again.
        ConstellationInfo.Companion.getConstellationInfo().recordShownFinishDialog();
        Context context = EventTrackerHolder.appContext;
        // One analytics event is reported per view creation, under this fixed name.
        EventTrackerHolder.Reporter.reportSimpleEvent("GachaEvent_GetGiftDialog_show");
    }
}
