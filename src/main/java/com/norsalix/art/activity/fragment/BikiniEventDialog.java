package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.ClickHandler2;
import com.ixvonix.lib.DispatchingClickListener2;
import com.ixvonix.lib.PurchaseRequest;
import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Event;
import com.paint.by.numbers.coloring.pages.christmas.R;

import androidx.lifecycle.ViewModelProvider;

/**
 * The swim (bikini) event's shell dialog. "Get shells" opens the event's picture list, showing the
 * guide first the very first time (ClickHandler2 action 11); "buy" purchases the yearly plan when
 * buying is enabled (argument "purchase_enabled", DispatchingClickListener2 id 12). isBusy blocks
 * clicks while a purchase runs.
 */
public final class BikiniEventDialog extends BaseDialogFragment {
    public static final String TAG = "BikiniEventDialog";
    private static final String GUIDE_SHOWN_KEY = "prefSwimEventGuideShown";

    public boolean isBusy;
    public boolean purchaseEnabled;

    public static BikiniEventDialog newInstance(boolean purchaseEnabled) {
        BikiniEventDialog dialog = new BikiniEventDialog();
        Bundle args = new Bundle();
        args.putBoolean("purchase_enabled", purchaseEnabled);
        dialog.setArguments(args);
        return dialog;
    }

    /** Whether the swim event guide was already shown once. */
    public static boolean isGuideShown() {
        return SetPrefsKt.getBoolean(GUIDE_SHOWN_KEY, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        purchaseEnabled = args != null && args.getBoolean("purchase_enabled");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.swim_event_dialog_message)
                .setPositiveButton(R.string.swim_event_get_shells, null)
                .setNeutralButton(R.string.swim_event_buy_year, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        FragmentActivity activity = getActivity();
        if (dialog instanceof AlertDialog && activity != null) {
            Button getShells = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
            if (getShells != null) {
                getShells.setOnClickListener(new ClickHandler2(11, this, activity));
            }
            Button buy = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL);
            if (buy != null) {
                buy.setOnClickListener(new DispatchingClickListener2(12, this, activity));
            }
        }
    }

    /** Starts the purchase; isBusy stays set until the dialog is shown again. */
    public void purchase(PurchaseRequest request) {
        FragmentActivity activity = getActivity();
        if (activity == null || isBusy) {
            return;
        }
        isBusy = true;
        BillingUtils billing = new ViewModelProvider(activity).get(BillingUtils.class);
        billing.launchPurchase(activity, request.productId, request.productType, request.merchandise);
    }

    @Override
    public void onResume() {
        super.onResume();
        isBusy = false;
    }

    /**
     * After the first guide: records it as shown, then opens the swim event's list on the main
     * screen and closes the shell dialog.
     */
    public static final class GuideCallback implements SwimEventGuideDialog.Callback {
        public final BikiniEventDialog dialog;
        public final SwimEventGuideDialog guideDialog;
        public final FragmentActivity activity;

        public GuideCallback(BikiniEventDialog dialog, SwimEventGuideDialog guideDialog, FragmentActivity activity) {
            this.dialog = dialog;
            this.guideDialog = guideDialog;
            this.activity = activity;
        }

        @Override
        public void onGuideConfirmed() {
            SetPrefsKt.putBoolean(GUIDE_SHOWN_KEY, true);
            if (activity instanceof PaintingTaskListActivity) {
                activity.startActivity(PaintingTaskListActivity.IntentFactory.createIntent(activity, null, Event.Companion.getSWIM_EVENT().getKey(), null));
            }
            dialog.dismissAllowingStateLoss();
        }
    }
}
