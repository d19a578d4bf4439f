/*
 * Accessibility delegate that reads the held dialog's l flag. When the flag is true, it adds
 * action 1048576 to the node, marks the node dismissable, and answers that action by cancelling
 * the dialog. When the flag is false, the node is marked not dismissable and the action goes to
 * the default handling.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateCompat {
    public BottomSheetAccessibilityDelegate(com.google.android.material.bottomsheet.b dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, @NonNull AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.a);
        // The flag is read on each call, so a change takes effect the next time node info is
        // built.
        if (this.dialog.l) {
            accessibilityNodeInfoCompat.a(1048576);
            accessibilityNodeInfoCompat.a.setDismissable(true);
            return;
        }
        accessibilityNodeInfoCompat.a.setDismissable(false);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        if (action == 1048576) {
            com.google.android.material.bottomsheet.b dialog = this.dialog;
            // The flag is checked again here because it may have changed since the node was built.
            // If it is false, the base class handles the action.
            if (dialog.l) {
                dialog.cancel();
                return true;
            }
        }
        return super.performAccessibilityAction(view, action, bundle);
    }

    public final com.google.android.material.bottomsheet.b dialog;
}
