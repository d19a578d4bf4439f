/*
 * View binding for a result panel: a ConstraintLayout root holding title, subtitle and label text
 * views.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.FredokaOneRegularTextView;
import com.norsalix.art.view.RobotoMediumTextView;

public final class ResultPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RobotoMediumTextView label;

    @NonNull
    public final FredokaOneRegularTextView subtitle;

    @NonNull
    public final FredokaOneRegularTextView title;

    /**
     * The argument order is root, subtitle, title, label, which is not the field order. Both
     * subtitle and title have the same type, so passing them in the wrong order swaps them without
     * any error.
     */
    public ResultPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FredokaOneRegularTextView subtitle,
                              @NonNull FredokaOneRegularTextView title, @NonNull RobotoMediumTextView label) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.title = title;
        this.label = label;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
