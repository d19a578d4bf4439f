/*
 * Saves the install channel picked in a spinner as the pref_install_channel string preference of a
 * DeveloperActivity. Only when the stored value actually changes does it record the preference
 * change and reload the app.
 */
package com.ixvonix.lib;

import android.view.View;
import android.widget.AdapterView;

import com.norsalix.art.activity.DeveloperActivity;

import org.jetbrains.annotations.Nullable;

public final class InstallChannelListener implements AdapterView.OnItemSelectedListener
{
    public final DeveloperActivity activity;
    
    public InstallChannelListener(final DeveloperActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemSelected(@Nullable final AdapterView<?> adapterView, @Nullable final View view, final int n, final long n2) {
        final DeveloperActivity activity = this.activity;
        Object itemAtPosition;
        if (adapterView != null) {
            itemAtPosition = adapterView.getItemAtPosition(n);
        }
        else {
            itemAtPosition = null;
        }
        // String.valueOf turns a null adapter or a null item into the text "null", which is then
        // stored like any other channel name.
        final String string = String.valueOf(itemAtPosition);
        Intrinsics.checkNotNullParameter(activity, "context");
        // Comparing first means that reselecting the already-saved value writes nothing and
        // triggers no reload.
        if (!Intrinsics.areEqual(SetPrefsKt.getString(activity, "pref_install_channel"), string)) {
            SetPrefsKt.putString(activity, "pref_install_channel", string);
            PreferenceLogger.record(activity, "type_shared_preference");
            // Runs after putString and record, so the new value is already written when the reload
            // starts.
            AppReloader.INSTANCE.reload(activity, true);
        }
    }
    
    @Override
    public final void onNothingSelected(@Nullable final AdapterView<?> adapterView) {
        final DeveloperActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        // Clearing the selection stores an empty string rather than removing the key, with the
        // same change check and reload.
        if (!Intrinsics.areEqual(SetPrefsKt.getString(activity, "pref_install_channel"), "")) {
            SetPrefsKt.putString(activity, "pref_install_channel", "");
            PreferenceLogger.record(activity, "type_shared_preference");
            AppReloader.INSTANCE.reload(activity, true);
        }
    }
}
