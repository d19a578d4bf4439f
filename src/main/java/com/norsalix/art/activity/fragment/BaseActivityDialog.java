/*
 * Base class for hint dialogs: the nested factory picks a concrete subclass from a source string,
 * and each subclass supplies the layout and fills in the content. onCreate runs initDialog and
 * then reports a creation event. onCreateView inflates the subclass layout and sets up the dialog
 * window. onViewCreated binds the shared views, starts ad loading, attaches the click dispatchers
 * and only then calls setupContent. The shared ad config is marked active only while the fragment
 * is resumed and is destroyed with the fragment.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.ActionClickDispatcher;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.SwitchClickDispatcher;
import com.ixvonix.lib.ViewClickDispatcher;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.HalloweenActivityInterval;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivityDialog extends BaseDialogFragment {
    /**
     * With 0, neither flag bit in create replaces a value the caller passed.
     */
    public static final int DEFAULT_FLAGS = 0;

    @Nullable
    public OnActionListener listener;

    public View cancelView, watchView, claimView, loadingView;

    @NotNull
    public AdSpaceConfig adLoader = AdSpaceRegistry.getUnlockEnterDetailSpace();

    /**
     * Prefix and suffix are joined in front of "_onClick" or "_onCreate"; with the defaults, the
     * creation event is "_HintDialog_onCreate". A subclass must change them before onCreate
     * reaches trackCreate for the change to apply to that event.
     */
    @NotNull
    public String eventPrefix = "";
    @NotNull
    public String eventSuffix = "_HintDialog";

    public static final class Factory {
        /**
         * Flags override the arguments: flags 9 forces from to "push" and key to "", which yields
         * a HalloweenHintDialog, while flags 0 keeps both. The null checks run after the
         * overrides, so a null from passes when bit 1 is set.
         */
        public static BaseActivityDialog create(String from, String key, int flags) {
            // Bit 1 selects the default "from", bit 8 the default key
            if ((flags & 1) != 0) {
                from = "push";
            }
            if ((flags & 8) != 0) {
                key = "";
            }
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(key, "key");
            final BaseActivityDialog dialog;
            // Any from other than "push" or "journey" falls back to DefaultHintDialog.
            if (Intrinsics.areEqual(from, "push")) {
                dialog = new HalloweenHintDialog();
            } else if (Intrinsics.areEqual(from, "journey")) {
                dialog = new JourneyHintDialog();
            } else {
                dialog = new DefaultHintDialog();
            }
            // Not cancelable, so the back key and touches outside the dialog do not dismiss it.
            dialog.setCancelable(false);
            final Bundle bundle = new Bundle();
            // The progress counters always start at 0; only the key comes from the caller.
            bundle.putInt("total", 0);
            bundle.putInt("completed", 0);
            bundle.putString("key", key);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    public interface OnActionListener {
        void onConfirm();
        void onCancel();
    }

    @Nullable
    public TextView dateIntervalText, completedText, rewardCountText;
    @Nullable
    public TextView titleText, contentText;

    /**
     * Sends the button name under "btn" in an event named prefix + suffix + "_onClick".
     */
    public final void trackClick(@NotNull final String button) {
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("btn", button),
                eventPrefix + eventSuffix + "_onClick");
    }

    public void trackCreate() {
        EventTrackerHolder.Reporter.reportSimpleEvent(eventPrefix + eventSuffix + "_onCreate");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDialog();

        trackCreate();
    }

    @Nullable
    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The subclass chooses the layout; the window is set up only when the fragment has a
        // dialog that has a window.
        View rootView = inflater.inflate(getLayoutResId(), container);

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window, 1);
            }
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        // With no host activity, no view is bound, no ad loads and setupContent never runs, so
        // every view field stays unassigned.
        if (activity == null) return;

        View watch = view.findViewById(R.id.cl_watch);
        // The watch, claim and loading views pass through a null check here; the cancel and text
        // views skip that check and are null-guarded wherever they are used.
        Intrinsics.checkNotNullExpressionValue(watch, "view.findViewById(R.id.cl_watch)");
        watchView = watch;

        this.cancelView = view.findViewById(R.id.iv_cancel);

        View tvClaim = view.findViewById(R.id.tv_claim);
        Intrinsics.checkNotNullExpressionValue(tvClaim, "view.findViewById(R.id.tv_claim)");
        claimView = tvClaim;

        View loading = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(loading, "view.findViewById(R.id.loading)");
        loadingView = loading;

        this.dateIntervalText = view.findViewById(R.id.date_interval);
        this.completedText = view.findViewById(R.id.completed_text);
        this.rewardCountText = view.findViewById(R.id.reward_count);

        contentText = view.findViewById(androidx.preference.R.id.content);
        titleText = view.findViewById(R.id.title);

        TextView view_date_interval = dateIntervalText;
        if (view_date_interval != null) {
            view_date_interval.setText(HalloweenActivityInterval.Companion.getIapDateInterval());
        }

        // Color 0 is fully transparent.
        loadingView.setBackgroundColor(0);

        // Loading starts as soon as the views are bound; resume and pause only flip the active
        // flag on this same config.
        adLoader.load(activity, null);

        // Only the cancel view needs a guard, because it was not checked when it was looked up.
        if (cancelView != null) cancelView.setOnClickListener(new ViewClickDispatcher(this, 25));

        claimView.setOnClickListener(new ActionClickDispatcher(this, 1));

        watchView.setOnClickListener(new SwitchClickDispatcher(this, 26));

        // Called last so that subclass code finds every view field already assigned.
        this.setupContent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        adLoader.active = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        adLoader.active = false;
    }

    public abstract int getLayoutResId();
    public abstract void setupContent();

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the ad config after the parent's teardown.
        adLoader.destroy();
    }
}
