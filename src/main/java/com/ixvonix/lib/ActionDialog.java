package com.ixvonix.lib;

/** A one-button action row: the tap reaches the listener (ViewClickHandler2 case 25). */
public final class ActionDialog {
    private ActionDialog() {
    }

    public interface Listener {
        void onAction();
    }

    public static final class Holder {
        public static final int DEFAULT_KEY = 0;

        private Holder() {
        }
    }
}
