package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import org.jetbrains.annotations.NotNull;

public final class SettingsViewModel extends AndroidViewModel {
    @NotNull
    public final Lazy settings$delegate;

    public SettingsViewModel(@NotNull Application appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // The Lazy gets its value from SettingsLoader rather than in the constructor.
        this.settings$delegate = LazyKt.lazy(SettingsLoader.INSTANCE);
    }
}
