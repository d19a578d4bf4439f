/*
 * Single shared holder of the library categories. load fetches them on one background thread and
 * publishes LOADING, SUCCESS or ERROR through one LiveData, each state carrying the last good
 * list. A call is skipped while a fetch runs or, without force, once a non-empty list is cached.
 * The loading flag is set on the caller's thread and cleared in the worker's finally block.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;
import com.norsalix.art.tasklist.LibraryTaskData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

/** The library's categories (tabs), loaded from the server (api/v1/tasklists) and kept in memory. */
public final class LibraryTaskRepository {
    private static final String TAG = "LibraryTaskRepository";
    public static final LibraryTaskRepository instance = new LibraryTaskRepository();

    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final MutableLiveData<Resource<List<LibraryTaskData>>> taskLists = new MutableLiveData<>();
    /** The last list received, kept across failures. */
    public volatile List<LibraryTaskData> cachedData;
    private volatile boolean loading;

    private LibraryTaskRepository() {
    }

    public LiveData<Resource<List<LibraryTaskData>>> taskLists() {
        return taskLists;
    }

    /** Loads the categories unless they are loaded (or loading) already; force reloads. */
    public static void load(Context context, boolean force) {
        instance.load(context, force, false);
    }

    public void load(Context context, boolean force, boolean silent) {
        // Example: with 5 categories cached, load with force false returns at once; with force
        // true it reloads, unless a fetch is already running.
        if (loading || (!force && cachedData != null && !cachedData.isEmpty())) {
            return;
        }
        loading = true;
        // silent skips the LOADING notice, so observers hear only the result.
        if (!silent) {
            // LOADING carries the current list, so a screen can keep showing it during the reload.
            taskLists.postValue(new Resource<>(ResourceStatus2.LOADING, cachedData, null));
        }
        io.execute(() -> {
            try {
                Response<ResultData<List<LibraryTaskData>>> response = RequestManager.getApi().getTaskLists().execute();
                ResultData<List<LibraryTaskData>> body = response.body();
                // A failed HTTP status, an empty body or a missing data field becomes an exception
                // and takes the ERROR path below.
                if (!response.isSuccessful() || body == null || body.data == null) {
                    throw new java.io.IOException("no categories: " + response.code());
                }
                // The server list is copied into a new ArrayList before it is cached and posted.
                cachedData = new ArrayList<>(body.data);
                taskLists.postValue(new Resource<>(ResourceStatus2.SUCCESS, cachedData, null));
            } catch (Exception e) {
                Log.w(TAG, "loading the categories failed", e);
                // ERROR still carries the previous list, which is null if none has ever arrived.
                taskLists.postValue(new Resource<>(ResourceStatus2.ERROR, cachedData, e.getMessage()));
            } finally {
                // Cleared in finally so a failed fetch does not block every later load.
                loading = false;
            }
        });
    }
}
