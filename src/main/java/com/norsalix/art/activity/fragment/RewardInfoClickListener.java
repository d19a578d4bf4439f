/*
 * Handles taps on the discover screen's claim button. The button's selected state, set by
 * DiscoverFragment.updateExhibitionCount, picks the path: a selected button opens the exhibition
 * reward dialog, and an unselected one shows a toast.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClaimResetRunnable;
import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.AnalyticsUnit;

public final class RewardInfoClickListener extends Lambda implements Function1 {
    public final FrameLayout layout;
    public final DiscoverFragment fragment;

    public RewardInfoClickListener(FrameLayout fl, DiscoverFragment frag)
    {
        super(1);
        layout = fl;
        fragment = frag;
    }

    @Override
    public final Object invoke(Object o) {
        View view2 = (View) o;
        Intrinsics.checkNotNullParameter(view2, "it");
        EventTrackerHolder.Reporter.reportSimpleEvent("Discover_Exhibition_RewardInfor_onClick");
        // When unselected, a stored prefGetExhibitionRewardDate equal to today gives the Received
        // toast; any other stored value gives the prompt to complete pictures.
        if (!view2.isSelected()) {
            if (Intrinsics.areEqual(SetPrefsKt.getString("prefGetExhibitionRewardDate"), DebugLog.getToday())) {
                Context context = this.layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ToastHelper.Companion.makeText(context, "Received", 0).show();
            } else {
                Context context2 = this.layout.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                ToastHelper.Companion.makeText(context2, "Complete Pictures To Win Prizes", 0).show();
            }
        } else {
            // ClaimResetRunnable is given the tapped view and runs one second later; it is posted
            // before the dialog is shown. The dialog uses the fragment's child fragment manager
            // under the tag DiscoverExhibitionRewardDialog.
            view2.postDelayed(new ClaimResetRunnable(view2), 1000L);
            BaseDialogFragment dialog = new ExhibitionRewardDialogFragment();
            FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            dialog.show(childFragmentManager, "DiscoverExhibitionRewardDialog");
        }
        return AnalyticsUnit.UNIT;
    }
}
