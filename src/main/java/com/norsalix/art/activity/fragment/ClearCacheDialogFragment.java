/*
 * Shows a two-button clear-cache confirmation dialog. onCreate prepares the dialog through the
 * base class, and onCreateView inflates the layout and configures the dialog window. onViewCreated
 * then attaches separate click handlers to the cancel and confirm views. A nullable listener
 * exposes onConfirmed so a host can react to a confirmation.
 */
package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixvonix.lib.ClickActionHandler;
import com.ixvonix.lib.ViewClickHandler;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.WindowHelper;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClearCacheDialogFragment extends BaseDialogFragment
{
  public static final int DEFAULT_VALUE = 0;

  /**
   * Not assigned anywhere in this class; it stays null unless a host sets it.
   */
  @Nullable
  public ClearCacheListener listener;

  public interface ClearCacheListener
  {
    void onConfirmed();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The base dialog setup runs in onCreate, before any view is inflated.
    initDialog();
  }

  @Override
  @Nullable
  public View onCreateView(
      @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View root = inflater.inflate(R.layout.dialog_settings_clear_cache, container);
    Dialog dialog2 = getDialog();
    // getDialog is null when the fragment is not shown as a dialog, and the window setup is then
    // skipped.
    if (dialog2 != null)
    {
      Window window = dialog2.getWindow();
      if (window != null)
      {
        WindowHelper.setupWindow(0, window, 1);
      }
    }
    return root;
  }

  @Override
  public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    View findViewById = view.findViewById(R.id.tv_cancel);
    // Fails fast with a message naming the lookup if the layout has no tv_cancel, rather than
    // later on the cast.
    Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_cancel)");
    ((AppCompatTextView) findViewById).setOnClickListener(new ViewClickHandler(this, 17));
    View findViewById2 = view.findViewById(R.id.tv_confirm);
    // Same check for tv_confirm; both buttons must exist in dialog_settings_clear_cache.
    Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_confirm)");
    ((AppCompatTextView) findViewById2).setOnClickListener(new ClickActionHandler(this, 12));
  }
}
