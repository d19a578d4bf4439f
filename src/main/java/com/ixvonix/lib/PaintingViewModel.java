package com.ixvonix.lib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.norsalix.art.model.PaintingTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** View model of one painting task: loads it (downloading its content when missing), restarts and starts it. */
public class PaintingViewModel extends AndroidViewModel {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Answer of startTask: whether the session is ready to colour. */
    public interface StartCallback {
        void onStarted(boolean success);
    }

    public String taskId;
    /** Where the task was opened from (list type); 0 when unknown. */
    public int taskSource;
    /** The loaded task, as loading / success / error. */
    public final MutableLiveData<Resource<PaintingTask>> result = new MutableLiveData<>();
    /** The download progress (0..100) of the current load; the inner value is null before any load. */
    public final MutableLiveData<MutableLiveData<Integer>> downloadProgress = new MutableLiveData<>();
    private LiveData<Resource<PaintingTask>> source;
    private final Observer<Resource<PaintingTask>> relay = this::onLoaded;

    public PaintingViewModel(@NonNull Application application) {
        super(application);
    }

    public PaintingViewModel(@NonNull Application application, String taskId) {
        super(application);
        load(taskId);
    }

    /** (Re)loads the task with this id into result. */
    public void load(String id) {
        taskId = id;
        if (source != null) source.removeObserver(relay);
        MutableLiveData<Integer> progress = new MutableLiveData<>(0);
        downloadProgress.setValue(progress);
        source = PaintingTaskStore.getPaintingTask(getApplication(), id);
        source.observeForever(relay);
    }

    private void onLoaded(Resource<PaintingTask> resource) {
        if (resource != null && !resource.isLoading()) {
            MutableLiveData<Integer> progress = downloadProgress.getValue();
            if (progress != null) progress.setValue(resource.isSuccess() ? 100 : 0);
        }
        result.setValue(resource);
    }

    /** Clears the task's saved progress (its files stay), then reloads it; the callback gets the outcome. */
    public static void restartTask(PaintingViewModel viewModel, String id, PaintingTaskStore.DeleteCallback callback) {
        PaintingTaskStore.deleteTask(id, true, false, success -> {
            if (viewModel != null) viewModel.load(id);
            if (callback != null) callback.onResult(success);
        });
    }

    /**
     * Prepares the session of the task off the main thread (section check and index, executed
     * bitmap) and answers on the main thread. restart clears the saved progress first; force
     * prepares even when the session is already ready.
     */
    public static void startTask(PaintingViewModel viewModel, PaintingTask task, PaintingSession session, boolean restart,
                                 StartCallback callback, boolean force) {
        Application app = viewModel.getApplication();
        Runnable prepare = () -> worker.execute(() -> {
            boolean ok;
            try {
                if (!force && session.isReady()) {
                    ok = true;
                } else {
                    ok = session.prepareSections(app, task.getId());
                    if (ok) {
                        session.buildSectionMap(app);
                        session.openExecutedBitmap(app);
                    }
                }
            } catch (Exception e) {
                DebugLog.logError("PaintingViewModel", "start of " + task.getId() + " failed", e);
                ok = false;
            }
            boolean success = ok;
            main.post(() -> {
                if (callback != null) callback.onStarted(success);
            });
        });
        if (restart) {
            PaintingTaskStore.deleteTask(task.getId(), true, false, s -> prepare.run());
        } else {
            prepare.run();
        }
    }

    @Override
    protected void onCleared() {
        if (source != null) source.removeObserver(relay);
    }
}
