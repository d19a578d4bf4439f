/*
 * Shows a settings dialog whose highlight-area choices, toggle switches and paint-effect choice
 * start from the "misc_prefs" shared preferences, the fragment arguments and the AppConfig feature
 * flags. onViewCreated looks up every widget, marks the current choice in each of the two
 * selectors and attaches listeners, most of which get this fragment. Each switch row is shown only
 * when its AppConfig flag is set, and the effect row is hidden on low-end devices. When the dialog
 * is dismissed, the current screenOrientation and changed values are passed to the optional
 * OnSettingsClosedListener.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AppConfig;
import com.ixvonix.lib.AutoChangeColorSwitchListener;
import com.ixvonix.lib.DispatchingClickListener2;
import com.ixvonix.lib.DoubleHintsSwitchListener;
import com.ixvonix.lib.HighlightAreaSelector;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.AnimEffectClickListener;
import com.ixvonix.lib.OnClickDispatcher;
import com.ixvonix.lib.OrientationSwitchListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.SettingsAnimSelector;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.StarsCheckedListener;
import com.ixvonix.lib.VibrationSwitchListener;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.PaintingApplication;
import com.norsalix.art.view.SettingsAnimEffectItem;
import com.norsalix.art.view.SettingsHighlightAreaItem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsDialogFragment extends BaseDialogFragment {

    public static final int defaultValue = 0;

    /**
     * Holds the three highlight-area items, which are added in onViewCreated; updateChecked marks
     * which one is selected.
     */
    public final HighlightAreaSelector highlightAreaSelector = new HighlightAreaSelector();

    /**
     * Holds the two effect items, which are added in onViewCreated only when the device is not
     * low-end.
     */
    public final SettingsAnimSelector effectSelector = new SettingsAnimSelector();

    /**
     * Optional; onDismiss skips the callback when this is null.
     */
    public OnSettingsClosedListener listener;
    /**
     * Reported to the listener on dismiss; nothing in this class assigns it, so it stays false
     * unless code outside this class sets it.
     */
    public boolean changed;
    /**
     * Starts as portrait and is replaced by the "screen_orientation" argument in onViewCreated,
     * but only when an activity is attached.
     */
    public int screenOrientation;
    public SettingsHighlightAreaItem highlightAreaItemGray;
    public SettingsHighlightAreaItem highlightAreaItemGridBlue;
    public SettingsHighlightAreaItem highlightAreaItemGridPink;
    public SwitchCompat switchVibration;
    public AppCompatTextView tvDoubleHints;
    public SwitchCompat switchDoubleHints;
    public AppCompatTextView tvStars;
    public SwitchCompat switchStars;
    public AppCompatTextView tvOrientation;
    public SwitchCompat switchOrientation;
    public AppCompatTextView tvAutoChangeColor;
    public SwitchCompat switchAutoChangeColor;
    public AppCompatTextView tvEffectThumbnail;
    public SettingsAnimEffectItem effectItemNotShow;
    public SettingsAnimEffectItem effectItemShow;

    public SettingsDialogFragment() {
        screenOrientation = Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the dialog setup done there is in place before the window
        // is configured.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A dialog that has no window yet is left unconfigured; layout inflation still
                // goes ahead.
                ProductTypes.setupWindow(0, window, 1);
            }
        }

        // The container only supplies layout params; the view is not attached to it here.
        return inflater.inflate(R.layout.dialog_settings, container, false);
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        // The listener is called after the base dismissal has run, with the values as they are at
        // that moment.
        super.onDismiss(dialog);

        if (listener != null) {
            listener.onSettingsClosed(screenOrientation, changed);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // 'Close' button
        View ivClose = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(ivClose, "view.findViewById(R.id.iv_close)");
        // Tapping close is handled by OnClickDispatcher, which receives this fragment.
        ivClose.setOnClickListener(new OnClickDispatcher(this, 7));

        highlightAreaItemGray = view.findViewById(R.id.highlight_area_gray);
        highlightAreaItemGridBlue = view.findViewById(R.id.highlight_area_grid_blue);
        highlightAreaItemGridPink = view.findViewById(R.id.highlight_area_grid_pink);

        AppCompatTextView tvVibration = view.findViewById(R.id.tv_vibration);
        switchVibration = view.findViewById(R.id.vibration_switch);

        tvDoubleHints = view.findViewById(R.id.tv_double_hints);
        switchDoubleHints = view.findViewById(R.id.switch_double_hints);

        tvStars = view.findViewById(R.id.tv_stars);
        switchStars = view.findViewById(R.id.switch_stars);

        tvOrientation = view.findViewById(R.id.tv_orientation);
        switchOrientation = view.findViewById(R.id.switch_orientation);

        tvAutoChangeColor = view.findViewById(R.id.tv_auto_change_color);
        switchAutoChangeColor = view.findViewById(R.id.switch_auto_change_color);

        tvEffectThumbnail = view.findViewById(R.id.tv_effect);
        effectItemNotShow = view.findViewById(R.id.effect_not_show_thumbnail);
        effectItemShow = view.findViewById(R.id.effect_show_thumbnail);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // All three items join the selector before updateChecked runs, so that updateChecked
            // has the full set to choose from.
            highlightAreaSelector.checkedItems.addAll(CollectionsKt.listOf(highlightAreaItemGray,
                    highlightAreaItemGridBlue, highlightAreaItemGridPink));

            boolean showGrid = false;
            Bundle args = getArguments();
            if (args != null) {
                // With no arguments, or with any value other than 1, showGrid stays false and the
                // gray item stays visible.
                showGrid = args.getInt("show_gray") == 1;
            }
            Bundle extras = getArguments();
            screenOrientation = extras != null
                    ? extras.getInt("screen_orientation", Configuration.ORIENTATION_PORTRAIT)
                    : Configuration.ORIENTATION_PORTRAIT;
            // The stored pattern decides which item starts checked. Mode 1 checks gray, or grid
            // blue when showGrid is set, because the gray item is hidden then. Mode 3 checks grid
            // blue and mode 4 checks grid pink.
            int highlightMode = SetPrefsKt.getInt(activity, 3, "prefHighlightAreaPattern");
            if (highlightMode == 1) {
                if (showGrid) {
                    highlightAreaSelector.updateChecked(highlightAreaItemGridBlue);
                } else {
                    highlightAreaSelector.updateChecked(highlightAreaItemGray);
                }
            } else if (highlightMode == 3) {
                highlightAreaSelector.updateChecked(highlightAreaItemGridBlue);
            } else if (highlightMode == 4) {
                highlightAreaSelector.updateChecked(highlightAreaItemGridPink);
            } else {
                // Any other stored value, for example 2, checks grid blue and also overwrites the
                // preference with grid blue's pattern, so the next read gets a value the branches
                // above handle.
                highlightAreaSelector.updateChecked(highlightAreaItemGridBlue);
                SetPrefsKt.putInt(activity, highlightAreaItemGridBlue.getHighlightPattern(),
                    "prefHighlightAreaPattern");
            }

            // One listener instance serves all three items; it also receives this fragment and the
            // activity.
            View.OnClickListener highlightAreaClickListener = new DispatchingClickListener2(11, this, activity);
            highlightAreaItemGray.setOnClickListener(highlightAreaClickListener);
            highlightAreaItemGridBlue.setOnClickListener(highlightAreaClickListener);
            highlightAreaItemGridPink.setOnClickListener(highlightAreaClickListener);

            if (showGrid) {
                highlightAreaItemGray.setVisibility(View.GONE);
            } else {
                highlightAreaItemGray.setVisibility(View.VISIBLE);
            }
        }

        // Switch: vibration on finish coloring, default OFF
        FragmentActivity context = getActivity();
        if (context != null) {
            SharedPreferences sp = context.getApplicationContext()
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
            final boolean vibrate = sp.getBoolean("prefFinishedVibration", false);
            // setChecked runs before the listener is attached, so loading the stored value does
            // not fire the listener as if the user had toggled it.
            switchVibration.setChecked(vibrate);
            // If no activity is attached, this block is skipped: the switch keeps its layout state
            // and gets no listener. The same holds for each switch block below.
            switchVibration.setOnCheckedChangeListener(new VibrationSwitchListener(context, this));
        }

        // Switch: 'Double Hints', default ON
        context = getActivity();
        if (context != null) {
            if (AppConfig.doubleHints) {
                // App has 'Double Hints' feature enabled, show switch
                switchDoubleHints.setVisibility(View.VISIBLE);
                tvDoubleHints.setVisibility(View.VISIBLE);
                SharedPreferences sp = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                // A missing preference counts as on, unlike vibration, which defaults to off.
                final boolean doubleHints = sp.getBoolean("prefShowDoubleHints", true);
                switchDoubleHints.setChecked(doubleHints);
                switchDoubleHints.setOnCheckedChangeListener(new DoubleHintsSwitchListener(context, this));
            } else {
                // With the feature off, both the label and the switch are hidden, so the row takes
                // up no space.
                switchDoubleHints.setVisibility(View.GONE);
                tvDoubleHints.setVisibility(View.GONE);
            }
        }

        context = getActivity();
        if (context != null) {
            if (AppConfig.enableTreasureChest) {
                // App has 'Treasure chest' (stars) enabled, show switch
                switchStars.setVisibility(View.VISIBLE);
                tvStars.setVisibility(View.VISIBLE);
                SharedPreferences sp = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                final boolean showStars = sp.getBoolean("prefShowStarsAnimation", true);
                switchStars.setChecked(showStars);
                // Unlike the other switch listeners, this one gets only the activity and not this
                // fragment.
                switchStars.setOnCheckedChangeListener(new StarsCheckedListener(context));
            } else {
                switchStars.setVisibility(View.GONE);
                tvStars.setVisibility(View.GONE);
            }
        }

        context = getActivity();
        if (context != null) {
            if (AppConfig.orientationRotation) {
                // App has 'Orientation rotation' enabled, show switch
                switchOrientation.setVisibility(View.VISIBLE);
                tvOrientation.setVisibility(View.VISIBLE);
                // The switch is checked only when screenOrientation is 0; with the default of
                // Configuration.ORIENTATION_PORTRAIT (1), it starts unchecked.
                switchOrientation.setChecked(screenOrientation == 0);
                switchOrientation.setOnCheckedChangeListener(new OrientationSwitchListener(this));
            } else {
                switchOrientation.setVisibility(View.GONE);
                tvOrientation.setVisibility(View.GONE);
            }
        }

        context = getActivity();
        if (context != null) {
            if (AppConfig.switchAutoChangeColor) {
                tvAutoChangeColor.setVisibility(View.VISIBLE);
                switchAutoChangeColor.setVisibility(View.VISIBLE);
                SharedPreferences preferences = context.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                // A missing preference counts as on. As with the other switches, the value is
                // loaded before the listener is attached.
                switchAutoChangeColor.setChecked(preferences.getBoolean("prefAutoChangeColor", true));
                switchAutoChangeColor.setOnCheckedChangeListener(new AutoChangeColorSwitchListener(context, this));
            } else {
                tvAutoChangeColor.setVisibility(View.GONE);
                switchAutoChangeColor.setVisibility(View.GONE);
            }
        }

        // On low-end devices the whole effect row is hidden, and effectSelector stays empty with
        // no click listeners attached.
        if (PaintingApplication.isLowEndDevice) {
            tvEffectThumbnail.setVisibility(View.GONE);
            effectItemNotShow.setVisibility(View.GONE);
            effectItemShow.setVisibility(View.GONE);
        } else {
            Context context1 = getActivity();
            if (context1 != null) {
                effectSelector.checkedItems.addAll(CollectionsKt.listOf(effectItemNotShow, effectItemShow));

                // AppConfig.paintAnimEffect applies only until the user has stored a choice.
                boolean showThumbnail = AppConfig.paintAnimEffect;
                SharedPreferences preferences = context1.getApplicationContext()
                    .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
                // Example: if nothing is stored and paintAnimEffect is false, showThumbnail stays
                // false and the not-show item is checked.
                showThumbnail = preferences.getBoolean("prefAnimEffectThumbnail", showThumbnail);
                if (!showThumbnail) {
                    effectSelector.updateChecked(effectItemNotShow);
                } else {
                    effectSelector.updateChecked(effectItemShow);
                }

                // Both effect items share this one listener, which receives this fragment and the
                // activity.
                View.OnClickListener animEffectClickListener = new AnimEffectClickListener(this, context1);
                effectItemNotShow.setOnClickListener(animEffectClickListener);
                effectItemShow.setOnClickListener(animEffectClickListener);
            }
        }

        Context appContext = EventTrackerHolder.appContext;
        // Sends a fixed event name each time the dialog's view is created.
        EventTrackerHolder.Reporter.reportSimpleEvent("PaintingTaskActivity_SetWindow_onCreate");
    }

    /**
     * Implemented by the dialog's caller; it receives the orientation value the dialog ended with
     * and the changed flag.
     */
    public interface OnSettingsClosedListener {
        void onSettingsClosed(int currentScreenOrientation, boolean changed);
    }
}
