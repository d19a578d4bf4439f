/*
 * Forwards a subscribe press from a designer button to the click callback held by the owning list
 * item, and does nothing while that callback is null.
 */
package com.norsalix.art.view;

public final class DesignerButtonClickListener implements SubscribeDesignerButton.OnSubscribeListener {
    public final DesignerListAdapter.ButtonOwner owner;

    public DesignerButtonClickListener(DesignerListAdapter.ButtonOwner buttonOwner) {
        this.owner = buttonOwner;
    }

    @Override
    public final void onSubscribe() {
        // The callback is read when the click happens, so a callback set on the owner after this
        // listener was built is still used.
        DesignerListAdapter.ClickCallback clickCallback = this.owner.clickCallback;
        if (clickCallback != null) {
            clickCallback.onSubscribeClick();
        }
    }
}
