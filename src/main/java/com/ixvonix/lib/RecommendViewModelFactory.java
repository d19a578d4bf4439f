/*
 * Creates a RecommendViewModel carrying the application, key, source and no-ads flag held by the
 * factory, so a ViewModelProvider can build one for a given source.
 */
package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Builds the RecommendViewModel of one source. */
public final class RecommendViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Application application;
    public final String key;
    public final String source;
    public final boolean noAds;

    public RecommendViewModelFactory(Application application, String key, String source, boolean noAds) {
        this.application = application;
        this.key = key;
        this.source = source;
        this.noAds = noAds;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked: a RecommendViewModel is returned and cast to T whatever class
        // is asked for.
        return (T) new RecommendViewModel(application, key, source, noAds);
    }
}
