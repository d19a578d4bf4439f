/*
 * Wraps a no-argument function as a dialog dismiss listener; every onDismiss runs that function
 * once, ignoring the value it returns.
 */
package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.Function0;

public final class OnDismissInvoker implements BaseDialogFragment.DialogFragmentDismissListener {
    public final Function0<AnalyticsUnit> onDismissCallback;

    public OnDismissInvoker(Function0<AnalyticsUnit> onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss() {
        onDismissCallback.invoke();
    }
}
