/*
 * A zero-argument function that returns the given activity's default view-model creation extras.
 * AddWidgetActivity hands it to ViewModelLazy, so the extras are read only when the view model is
 * first created.
 */
package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.Function0;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
