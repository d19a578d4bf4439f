package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullSafety;
import com.ixvonix.lib.ValueProducer;

public final class ViewModelStoreProvider extends LambdaBase implements ValueProducer {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        // Supplies the activity's ViewModelStore, so the view model lasts across configuration
        // changes for this activity.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        NullSafety.checkNotNullValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
