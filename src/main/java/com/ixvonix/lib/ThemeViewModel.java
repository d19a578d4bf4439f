package com.ixvonix.lib;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.norsalix.art.model.Theme;
import com.norsalix.art.model.ThemeInfo;

/** One theme, loaded from the server by key (ThemeInfoLoader); theme gets each loaded value. */
public class ThemeViewModel extends AndroidViewModel {
    public final ThemeInfoLoader loader;
    public final MediatorLiveData<Theme> theme = new MediatorLiveData<>();

    public ThemeViewModel(@NonNull Application application, @NonNull String themeKey) {
        super(application);
        loader = new ThemeInfoLoader(themeKey);
        LiveData<Resource<ThemeInfo>> source = loader.themeLiveData;
        theme.addSource(source, resource -> {
            if (resource != null && resource.data != null) {
                theme.setValue(new Theme(resource.data));
            }
        });
    }

    /** Loads the theme again (force) or only when none is loaded yet. */
    public void refresh(boolean force) {
        loader.refreshTheme(force);
    }
}
