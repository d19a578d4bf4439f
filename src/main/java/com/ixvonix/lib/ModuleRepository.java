/*
 * Loads the explorer modules into one LiveData per process. getModules calls refresh on first use,
 * and refresh serves the static cache unless forced; otherwise it posts LOADING and fetches on a
 * single background thread. A successful fetch stores the painting-task briefs of the modules,
 * writes the list to the cache under the explorer key and posts SUCCESS, while any exception posts
 * ERROR with its message. The cache is a static map that every reader guards by synchronizing on
 * the map itself.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Module;
import com.norsalix.art.model.ModuleList;
import com.norsalix.art.request.RequestManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The explorer tab's modules from the server ("api/v1/modules"), kept per layout key. */
public final class ModuleRepository {
    /** The last modules loaded, per layout key. */
    public static final LinkedHashMap<String, List<Module>> cache = new LinkedHashMap<>();
    public static final Companion Companion = new Companion();
    public static final String LAYOUT_KEY = "explorer";

    /**
     * One thread runs the fetches in submission order, so overlapping refreshes finish one after
     * another.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();
    private static volatile ModuleRepository instance;

    public final MutableLiveData<Resource<List<Module>>> modules = new MutableLiveData<>();

    private ModuleRepository() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking: the volatile field lets other threads see the built instance
         * once it is set.
         */
        public static ModuleRepository getInstance() {
            if (instance == null) {
                synchronized (ModuleRepository.class) {
                    if (instance == null) instance = new ModuleRepository();
                }
            }
            return instance;
        }
    }

    /** The modules, loaded on first use. */
    public LiveData<Resource<List<Module>>> getModules() {
        // Only a missing value triggers a load; an ERROR value counts as loaded, so later calls do
        // not retry until refresh is called.
        if (modules.getValue() == null) refresh(false);
        return modules;
    }

    /** Loads the modules again; without force a cached list is given back at once. */
    public void refresh(boolean force) {
        List<Module> cached;
        synchronized (cache) {
            cached = cache.get(LAYOUT_KEY);
        }
        if (!force && cached != null) {
            modules.postValue(new Resource<>(ResourceStatus2.SUCCESS, cached, null));
            return;
        }
        // The cached list, possibly null, travels with LOADING so observers can keep showing it
        // during a forced reload.
        modules.postValue(new Resource<>(ResourceStatus2.LOADING, cached, null));
        io.execute(() -> {
            try {
                ModuleList list = TaskRepository.body(RequestManager.getApi().getModules(LAYOUT_KEY));
                // A null body or a null module list becomes an empty list, which is then cached
                // and posted as SUCCESS.
                List<Module> result = list == null || list.modulesList == null ? new ArrayList<>() : list.modulesList;
                // The briefs are stored before the cache is written and before SUCCESS is posted.
                PaintingTaskStore.putTaskBriefs(allBriefs(result));
                synchronized (cache) {
                    cache.put(LAYOUT_KEY, result);
                }
                modules.postValue(new Resource<>(ResourceStatus2.SUCCESS, result, null));
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null". The cache is left
                // untouched, so the next non-forced refresh still serves the old list.
                modules.postValue(new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage())));
            }
        });
    }

    private static List<com.norsalix.art.model.PaintingTaskBrief> allBriefs(List<Module> modules) {
        List<com.norsalix.art.model.PaintingTaskBrief> out = new ArrayList<>();
        for (Module m : modules) {
            // Only painting-task modules that have items contribute briefs; all other modules are
            // skipped.
            if (m.isPaintingTaskContent() && m.items != null) out.addAll(m.items);
        }
        return out;
    }
}
