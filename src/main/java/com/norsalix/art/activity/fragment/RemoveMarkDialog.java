/*
 * A dialog with a close icon and a watch-ad button, set up through the same base `initDialog` path
 * as the other dialogs in this package. onCreateView inflates the layout and configures the dialog
 * window, then onViewCreated gives each of the two views its own click handler.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.art.activity.fragment.AdListener;
import com.ixvonix.lib.ViewClickListener;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ViewClickHandler2;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveMarkDialog extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    @Nullable
    public AdListener listener;

    public RemoveMarkDialog() {
        super();
    }

    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.initDialog();
    }

    @Override
    @Nullable
    public final View onCreateView(@NotNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The two-argument inflate attaches the layout to the container when the container is
        // non-null, and then returns the container rather than the inflated root.
        final View inflate = layoutInflater.inflate(R.layout.dialog_remove_mark, viewGroup);
        final Dialog dialog = this.getDialog();
        // The window is configured only when both the dialog and its window exist; `getDialog` is
        // null when the fragment is not shown as a dialog.
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window != null) {
                WindowHelper.setupWindow(0, window, 1);
            }
        }
        return inflate;
    }

    @Override
    public final void onViewCreated(@NotNull final View view, @Nullable final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((AppCompatImageView)view.findViewById(R.id.iv_close)).setOnClickListener(new ViewClickHandler2(this, 15));
        ((AppCompatTextView)view.findViewById(R.id.tv_watch_ad)).setOnClickListener(new ViewClickListener(this, 0));
    }
}
