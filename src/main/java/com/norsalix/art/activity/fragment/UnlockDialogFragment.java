package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.AdLocations;
import com.ixvonix.lib.ClickDispatcher2;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ModuleItem;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.List;

/**
 * Offers a locked item for a rewarded video. Its one button watches the video while the item is
 * locked and applies the item once it is unlocked ({@link #callback}). The "from" argument names
 * the screen that opened it, for the analytics events.
 */
public final class UnlockDialogFragment extends BaseDialogFragment {

    /** The request code the click handler reads for this dialog. */
    public static final int REQUEST_CODE = 0;

    /** Told when the user applies the unlocked item. */
    public interface Callback {
        void onApply();
    }

    /** Whether the item has been unlocked (by a watched video). */
    public boolean unlocked;
    @Nullable
    public Callback callback;
    @Nullable
    public String fromSource;
    /** The placements of the unlock video when it is not a preloaded one. */
    public final List<ModuleItem> adModules = AdLocations.forLocation("ad_location_unlock");

    private ProgressBar loadingView;
    private AppCompatTextView actionButton;

    /** The analytics event of this dialog: its clicks or its show, locked or unlocked. */
    public static String eventName(boolean unlocked, boolean click) {
        return (unlocked ? "UnlockDialog_Apply" : "UnlockDialog_Watch") + (click ? "_onClick" : "_show");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        Bundle args = getArguments();
        if (args != null) {
            fromSource = args.getString("from");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        actionButton = new AppCompatTextView(inflater.getContext());
        actionButton.setOnClickListener(new ClickDispatcher2(this, 19));
        content.addView(actionButton);
        root.addView(content);
        loadingView = new ProgressBar(inflater.getContext());
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refreshButton();
        Bundle bundle = new Bundle();
        bundle.putString("from", fromSource);
        EventTrackerHolder.Reporter.reportEvent(bundle, eventName(unlocked, false));
        return root;
    }

    /** Shows or hides the loading indicator over the dialog while a video is awaited. */
    public void showLoading(boolean show) {
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Marks the item unlocked (after a rewarded video); the button now applies it. */
    public void onUnlocked() {
        unlocked = true;
        refreshButton();
    }

    private void refreshButton() {
        if (actionButton != null) {
            actionButton.setText(unlocked ? android.R.string.ok : R.string.unlock);
        }
    }
}
