/*
 * Holds the explorer tab's module LiveData in an AndroidViewModel. The repository singleton's
 * LiveData is looked up lazily, on the first getModules call, and the same object is returned on
 * every later call.
 */
package com.ixvonix.lib;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.norsalix.art.model.Module;

import java.util.List;

/** The explorer tab's modules (ModuleRepository), loaded on first use. */
public class ModuleListViewModel extends AndroidViewModel {
    @NonNull
    public final Context context;
    /**
     * Lazy defers getInstance().getModules(), and that call itself starts a load when the
     * repository holds no value yet.
     */
    public final Lazy<LiveData<Resource<List<Module>>>> modules =
            LazyKt.lazy(() -> ModuleRepository.Companion.getInstance().getModules());

    public ModuleListViewModel(@NonNull Application application) {
        super(application);
        this.context = application;
    }

    public LiveData<Resource<List<Module>>> getModules() {
        return modules.getValue();
    }
}
