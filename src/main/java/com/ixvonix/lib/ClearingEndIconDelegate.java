package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * End icon delegate that removes the end icon click listeners when torn down.
 */
public final class ClearingEndIconDelegate extends BaseEndIconDelegate {

  /**
   * Constructing the delegate sets no listeners; it only hands the layout to the base delegate.
   */
  public ClearingEndIconDelegate(@NonNull TextInputLayout textInputLayout) {
    super(textInputLayout);
  }

  /**
   * Clears both end icon listeners, so no earlier handler stays attached once this delegate is
   * torn down.
   */
  @Override
  public final void tearDown() {
    textInputLayout.setEndIconOnClickListener(null);
    textInputLayout.setEndIconOnLongClickListener(null);
  }
}
