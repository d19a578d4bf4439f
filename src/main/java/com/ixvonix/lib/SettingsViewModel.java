/*
 * ViewModel that holds a Lazy built by LazyKt.lazy from SettingsLoader.INSTANCE. It also decides
 * whether to show the widget tip from a device feature check and a stored preference.
 */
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
        this.settings$delegate = LazyKt.lazy(SettingsLoader.INSTANCE);
    }

    /** The widget tip shows until the add-widget page has been opened once. */
    public final boolean shouldShowWidgetTips(@NotNull android.content.Context context) {
        // Returns false without reading preferences when DeviceFeatures.isWidgetEnabled() is
        // false. Otherwise it returns true only while prefIsOpenWidgetPage in misc_prefs is unset
        // or false.
        return DeviceFeatures.isWidgetEnabled() && !context.getApplicationContext()
                .getSharedPreferences("misc_prefs", android.content.Context.MODE_PRIVATE)
                .getBoolean("prefIsOpenWidgetPage", false);
    }
}
