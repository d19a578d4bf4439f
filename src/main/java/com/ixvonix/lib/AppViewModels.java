package com.ixvonix.lib;

/** View models that live as long as the app (shared by every screen that shows their data). */
public final class AppViewModels {
    /** The Facebook event cards, made on first use. */
    public static final Lazy<FbEventListViewModel> fbEventListViewModel = LazyKt.lazy(() -> new FbEventListViewModel());

    private AppViewModels() {
    }
}
