package com.norsalix.art.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.LambdaBase;
import com.ixvonix.lib.NullSafety;
import com.ixvonix.lib.ValueProducer;

public final class DefaultFactoryProvider extends LambdaBase implements ValueProducer {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        // Returns the activity's default ViewModel factory. ViewModelLazy calls this only when the
        // view model is first created.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        NullSafety.checkNotNullValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
