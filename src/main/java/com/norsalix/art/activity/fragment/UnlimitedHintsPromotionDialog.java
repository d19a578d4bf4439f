/*
 * Promotion dialog for unlimited hints. On view creation it wires the close and purchase buttons
 * and strikes through the original price. It then records "prefUnlimitedHintsPromotionDialogShown"
 * as true. When an activity is present, it also obtains activity-scoped TicketViewModel and
 * BillingUtils models. purchaseObserver passes every purchase-state value to
 * PurchaseHandler.updateHintPurchase and dismisses the dialog once a purchase is reported. Billing
 * prices reach the price label through LiveDataSwitchObserver. onDestroy removes purchaseObserver,
 * which relies on onViewCreated having assigned mBillingViewModel first.
 */
package com.norsalix.art.activity.fragment;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.LiveDataSwitchObserver;
import com.ixvonix.lib.PreferenceLogger;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.PurchaseHandler;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.TicketViewModel;
import com.ixvonix.lib.TicketViewModelFactory;
import com.ixvonix.lib.ViewClickHandler2;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnlimitedHintsPromotionDialog extends BaseDialogFragment {
    /**
     * The simple class name, "UnlimitedHintsPromotionDialog".
     */
    public static final String TAG = UnlimitedHintsPromotionDialog.class.getSimpleName();
    /**
     * Obtained from the activity's ViewModelProvider in onViewCreated, so this dialog shares it
     * with anything else in that activity.
     */
    public BillingUtils mBillingViewModel;
    /** A purchase started here has not reported back yet. */
    public boolean isPurchasing;
    /**
     * Assigned in onViewCreated before purchaseObserver is registered. purchaseObserver needs it
     * for its application.
     */
    public TicketViewModel hintRewardViewModel;
    /**
     * Becomes true once an activity is present and the view models are about to be created.
     */
    public boolean initialized;
    /**
     * The clickable purchase area, bound in onViewCreated.
     */
    public View buttonView;
    /** The price label, filled from the billing prices (LiveDataSwitchObserver). */
    public AppCompatTextView unlimitedPrice;
    /**
     * A single instance per dialog, so onDestroy can remove exactly the observer that
     * onViewCreated added.
     */
    @NotNull
    public final Observer purchaseObserver = new Observer() {
        @Override
        public void onChanged(Object t) {
            // The value is unboxed, so a null purchase state would throw a NullPointerException
            // here.
            boolean purchased = (Boolean) t;
            TicketViewModel viewModel = hintRewardViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hintRewardViewModel");
                throw null;
            }
            // Every value is passed on, including false, before the dismiss decision.
            PurchaseHandler.updateHintPurchase(viewModel.application, purchased);
            if (purchased) {
                // dismissAllowingStateLoss also works after the fragment's state has been saved,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        EventTrackerHolder.Reporter.reportSimpleEvent("UnlimitedHint_Window_onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.dialog_unlimited_hints_promotion, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window,1 );
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onViewCreated having reached the billing setup. If it returned early because
        // there was no activity, the field is still null and this throws.
        BillingUtils billingViewModel = mBillingViewModel;
        if (billingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
            throw null;
        }
        billingViewModel.purchaseState.removeObserver(purchaseObserver);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = getActivity();
        // With no activity, nothing is wired and the shown flag is not written.
        if (context == null) {
            return;
        }
        View findViewById = view.findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_close)");
        ((AppCompatImageView) findViewById).setOnClickListener(new ViewClickHandler2(this, 20));
        View findViewById2 = view.findViewById(R.id.cl_button);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.cl_button)");
        buttonView = findViewById2;
        findViewById2.setOnClickListener(new ViewClickListener(this, 4));
        View findViewById3 = view.findViewById(R.id.tv_price);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tv_price)");
        // The price view is kept in the field so that LiveDataSwitchObserver can fill it when
        // prices arrive.
        AppCompatTextView priceText = unlimitedPrice = (AppCompatTextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_original_price);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.tv_original_price)");
        AppCompatTextView originalPrice = (AppCompatTextView) findViewById4;
        // 16 strikes through the original price
        originalPrice.getPaint().setFlags(16);
        // Below API 26 the flag goes through SetPrefsKt. From 26 on it is written straight to
        // the private "misc_prefs" file under the same key.
        if (Build.VERSION.SDK_INT < 26) {
            SetPrefsKt.putBoolean("prefUnlimitedHintsPromotionDialogShown", true);
        } else {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            sharedPreferences.edit().putBoolean("prefUnlimitedHintsPromotionDialogShown", true).apply();
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Set before the view models are created, and only when an activity is present.
            initialized = true;
            Application application = activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "activity.application");
            // Both models come from activity-scoped providers, so they outlive this dialog and
            // keep their state across reopenings.
            hintRewardViewModel = new ViewModelProvider(activity, new TicketViewModelFactory(application)).get(TicketViewModel.class);
            mBillingViewModel = new ViewModelProvider(activity).get(BillingUtils.class);
            // Observing with the dialog as lifecycle owner stops delivery after the dialog is
            // destroyed.
            mBillingViewModel.purchaseState.observe(this, purchaseObserver);
            BillingUtils billingUtils = mBillingViewModel;
            // mBillingViewModel was assigned just above, so the throwing branch is not taken on
            // this path.
            if (billingUtils != null) {
                billingUtils.prices.observe(this, new LiveDataSwitchObserver(this, 8));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            }
        }
        // Logs "type_shared_preference" after the shown flag has been written.
        PreferenceLogger.record(context, "type_shared_preference");
    }
}
