package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullSafety;
import com.ixvonix.lib.ValueProducer;

public final class CreationExtrasProvider extends LambdaBase implements ValueProducer {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        // Gives the default creation extras, such as the intent arguments, to the factory when it
        // creates the view model.
        CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
        NullSafety.checkNotNullValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
