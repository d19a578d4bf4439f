/*
 * View-side contract for a painting screen. It binds a listener and a presenter, exposes actions,
 * state and title, and takes reset, loading and visibility updates.
 */
package com.ixvonix.lib;

import org.jetbrains.annotations.NotNull;

public interface PaintingViewContract extends Resettable, ViewContract, ErrorContract, VisibilityContract {
    public void bindListener(@NotNull PaintingListener listener);

    public void bindPresenter(@NotNull PaintingPresenter presenter);

    @NotNull
    public ActionList getActions();

    @NotNull
    public PaintingState getState();

    @NotNull
    public String getTitle();

    public void onReset();

    public void setLoading(boolean loading);

    public void setVisible(boolean visible);
}
