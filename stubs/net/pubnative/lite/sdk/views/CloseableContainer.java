// Stand-in for the HyBid (PubNative) SDK (not served): only what this app's code names; no ad or SDK work happens.
package net.pubnative.lite.sdk.views;

public class CloseableContainer extends android.widget.FrameLayout {
    public CloseableContainer(android.content.Context context) { super(context); }

    public interface OnCloseListener {
        void onClose();
    }
}
