/*
 * View binding for a yearly plan row, shaped like the monthly one: a root plus normal and selected
 * containers, each with a price text. It sets no values itself. Callers choose the visible state
 * and fill both prices through these fields.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norsalix.art.view.RobotoMediumTextView;

/** The views of one yearly plan row (layout_plan_year): normal and selected states with their prices. */
public final class LayoutPlanYearBinding implements ViewBinding {
    /**
     * The outer container; getRoot returns it so the row can be added to a parent.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout clNormal;
    public final ConstraintLayout clSelected;
    /**
     * The price in the normal state; tvPriceSelected holds the same kind of text for the selected
     * state.
     */
    public final RobotoMediumTextView tvPriceNormal;
    public final RobotoMediumTextView tvPriceSelected;

    public LayoutPlanYearBinding(ConstraintLayout root, ConstraintLayout clNormal, ConstraintLayout clSelected,
            RobotoMediumTextView tvPriceNormal, RobotoMediumTextView tvPriceSelected) {
        this.root = root;
        this.clNormal = clNormal;
        this.clSelected = clSelected;
        this.tvPriceNormal = tvPriceNormal;
        this.tvPriceSelected = tvPriceSelected;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
