package com.ixvonix.lib;

import android.view.View;

/** Binds a view's click to an action (ClickHandler4 type 16). */
public final class ClickActionHolder {
    public interface ClickAction {
        void perform();
    }

    public final ClickAction clickAction;

    public ClickActionHolder(ClickAction clickAction) {
        this.clickAction = clickAction;
    }

    /** Makes a tap on view perform the action. */
    public void bind(View view) {
        view.setOnClickListener(new ClickHandler4(this, 16));
    }
}
