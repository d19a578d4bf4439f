package com.ixvonix.lib;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.model.PaintingTask;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.PaintingTaskBriefList;
import com.norsalix.art.request.RequestManager;
import com.norsalix.art.request.ResultData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

/**
 * The app's picture briefs: kept by id as the server lists them, with the task folders' content
 * (downloaded from the server, loaded as PaintingTask), the task_info rows recording where a task
 * was opened from, and deletion of a task's progress and files.
 */
public final class PaintingTaskStore {
    public static final PaintingTaskStore INSTANCE = new PaintingTaskStore();
    /** The store as the list screens' refresher (the same object). */
    public static final PaintingTaskStore manager = INSTANCE;

    /** Marks every task list out of date; with reload the briefs are fetched again first. */
    public void refreshPaintingLists(boolean reload) {
        TaskRepository.INSTANCE.reload(reload);
    }

    /** Marks the theme lists out of date. */
    public void refreshTheme() {
        TaskRepository.INSTANCE.invalidate();
    }

    /** Briefs by id, in the order they arrived; guard with itself. */
    public static final LinkedHashMap<String, PaintingTaskBrief> sharedLockMap = new LinkedHashMap<>();
    /** The task type of each loaded list, by list key. */
    public static final Map<String, Integer> legacyMap = new ConcurrentHashMap<>();
    /** Module titles by module id, as the module screens were opened. */
    public static final Map<String, String> moduleTitles = new ConcurrentHashMap<>();
    /** The task ids of each module, in list order, as its screen last loaded them. */
    public static final Map<String, List<String>> moduleTaskIds = new ConcurrentHashMap<>();

    /** Records the ids a module screen loaded, replacing what was recorded for that module. */
    public void postModuleEvents(String moduleId, List<String> taskIds) {
        moduleTaskIds.put(moduleId, new ArrayList<>(taskIds));
    }
    /** Ids of tasks being deleted; they may not be opened meanwhile. */
    public static final Set<String> taskDeleteGuard = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static final Set<String> unlocking = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private static final ExecutorService io = Executors.newFixedThreadPool(2);
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static OkHttpClient http;
    private static final int PAGE_SIZE = 50;
    private static final String TAG = "PaintingTaskStore";

    /** Told whether deleting (restarting) a task worked; called on the main thread. */
    public interface DeleteCallback {
        void onResult(boolean success);
    }

    private PaintingTaskStore() {
    }

    /** The stored brief of the task, or null. */
    public static PaintingTaskBrief findTaskBrief(String id) {
        if (id == null) return null;
        synchronized (sharedLockMap) {
            return sharedLockMap.get(id);
        }
    }

    /** Every stored brief. */
    public static List<PaintingTaskBrief> getTaskBriefs() {
        synchronized (sharedLockMap) {
            return new ArrayList<>(sharedLockMap.values());
        }
    }

    /** Stores (or replaces) the briefs by id. */
    public static void putTaskBriefs(Collection<PaintingTaskBrief> briefs) {
        if (briefs == null) return;
        synchronized (sharedLockMap) {
            for (PaintingTaskBrief brief : briefs) {
                if (brief != null && brief.getId() != null && !brief.getId().isEmpty()) sharedLockMap.put(brief.getId(), brief);
            }
        }
    }

    /**
     * Loads every page of the server's list under key, stores its briefs and its task type, and
     * returns them. Blocking: call off the main thread.
     */
    public static List<PaintingTaskBrief> loadTaskList(String key) throws IOException {
        List<PaintingTaskBrief> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            PaintingTaskBriefList list = body(RequestManager.getApi().requestPage(key, page, PAGE_SIZE));
            List<PaintingTaskBrief> got = list.getFullList();
            if (got != null) all.addAll(got);
            if (key != null) legacyMap.put(key, list.getTaskType());
            if (got == null || got.size() < PAGE_SIZE || (list.getTotal() > 0 && all.size() >= list.getTotal())) break;
        }
        putTaskBriefs(all);
        return all;
    }

    /** Reloads the default list from the server into the store, in the background. */
    public static void refreshAll() {
        io.execute(() -> {
            try {
                loadTaskList("default");
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "refreshing the briefs failed", e);
            }
        });
    }

    /**
     * The brief of a task not in memory: the list its task_info row names is loaded from the
     * server. Blocking: call off the main thread. Null when unknown.
     */
    public static PaintingTaskBrief queryTaskBrief(String id) {
        PaintingTaskBrief brief = findTaskBrief(id);
        if (brief != null || id == null) return brief;
        String key = null;
        try (Cursor c = db().query("SELECT task_list_key FROM task_info WHERE id = ?", new Object[]{id})) {
            if (c.moveToFirst()) key = c.getString(0);
        } catch (RuntimeException e) {
            Log.w(TAG, "reading task_info of " + id + " failed", e);
        }
        try {
            loadTaskList(key == null || key.isEmpty() ? "default" : key);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "loading the list of " + id + " failed", e);
        }
        return findTaskBrief(id);
    }

    /**
     * The brief of a task a screen opened from source (a list type, 0 when unknown): the stored
     * brief at once, else looked up in the background (queryTaskBrief), trying up to attempts times
     * while it is not found. The LiveData then holds the brief, or null when it stays unknown.
     */
    public LiveData<PaintingTaskBrief> queryTask(String id, int source, int attempts) {
        MutableLiveData<PaintingTaskBrief> data = new MutableLiveData<>();
        PaintingTaskBrief stored = findTaskBrief(id);
        if (stored != null || id == null) {
            data.setValue(stored);
            return data;
        }
        io.execute(() -> {
            PaintingTaskBrief brief = null;
            for (int attempt = 0; attempt < Math.max(1, attempts) && brief == null; attempt++) {
                brief = queryTaskBrief(id);
            }
            if (brief == null) Log.w(TAG, "no brief for task " + id + " (opened from list type " + source + ")");
            data.postValue(brief);
        });
        return data;
    }

    /** Records (in task_info) which list the task was opened from; written in the background. */
    public static void requestTask(String id, String taskListKey, boolean isModule, int dailyTag, boolean isUgc) {
        if (id == null) return;
        io.execute(() -> {
            try {
                db().execSQL("INSERT OR REPLACE INTO task_info (id, task_list_key, daily_tag, is_module, is_ugc) VALUES (?, ?, ?, ?, ?)",
                        new Object[]{id, taskListKey == null ? "" : taskListKey, dailyTag, isModule ? 1 : 0, isUgc ? 1 : 0});
            } catch (RuntimeException e) {
                Log.w(TAG, "saving task_info of " + id + " failed", e);
            }
        });
    }

    /** Saves the task as unlocked (unlock_task_info), in the background. */
    public static void saveUnlockedTask(Context context, String taskId) {
        if (taskId == null) return;
        io.execute(() -> {
            try {
                UnlockTaskRepository.unlock(taskId, "task");
            } catch (RuntimeException e) {
                Log.w(TAG, "saving the unlock of " + taskId + " failed", e);
            }
        });
    }

    /** Marks the task as being unlocked from the given list or module. */
    public static void markUnlocking(String key, String taskId) {
        unlocking.add(key + "/" + taskId);
    }

    /** True while the task is marked as being unlocked from that list or module. */
    public static boolean isUnlocking(String key, String taskId) {
        return unlocking.contains(key + "/" + taskId);
    }

    /**
     * The task, loaded from its folder; its content is downloaded first when missing. Emits
     * loading, then success or error.
     */
    public static LiveData<Resource<PaintingTask>> getPaintingTask(Context context, String id) {
        MutableLiveData<Resource<PaintingTask>> data = new MutableLiveData<>();
        data.setValue(new Resource<>(ResourceStatus2.LOADING, null, null));
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        io.execute(() -> {
            try {
                if (!PaintingTask.isContentExist(app, id)) downloadContent(app, id);
                data.postValue(new Resource<>(ResourceStatus2.SUCCESS, PaintingTask.load(app, id), null));
            } catch (Exception e) {
                Log.w(TAG, "loading task " + id + " failed", e);
                data.postValue(new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage())));
            }
        });
        return data;
    }

    /**
     * Downloads the task's content from the server (api/v1/content?id=) into its folder's
     * "content" file. Blocking: call off the main thread.
     */
    public static void downloadContent(Context context, String id) throws IOException {
        Request request = new Request.Builder()
                .url(RequestManager.getBaseUrl() + "api/v1/content?id=" + java.net.URLEncoder.encode(id, "UTF-8"))
                .build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("content of " + id + ": HTTP " + response.code());
            }
            File folder = new File(PaintingTask.getTaskFolder(context, id));
            if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
            File tmp = new File(folder, PaintingTask.CONTENT + ".tmp");
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            File target = new File(folder, PaintingTask.CONTENT);
            if (!tmp.renameTo(target)) throw new IOException("cannot move " + tmp + " to " + target);
        }
    }

    /**
     * Deletes a task in the background: with clearProgress its saved progress (files and
     * execute_state row), with deleteFiles its whole folder. The id is guarded meanwhile.
     */
    public static void deleteTask(String taskId, boolean clearProgress, boolean deleteFiles, DeleteCallback callback) {
        taskDeleteGuard.add(taskId);
        io.execute(() -> {
            boolean ok = true;
            try {
                Context context = AppContextHolder.getContext();
                File folder = new File(PaintingTask.getTaskFolder(context, taskId));
                if (clearProgress) {
                    for (String name : new String[]{PaintingTask.PROGRESS, "executed", "executed565", "executedTmp"}) {
                        File f = new File(folder, name);
                        if (f.exists() && !f.delete()) ok = false;
                    }
                    db().execSQL("DELETE FROM execute_state WHERE task_id = ?", new Object[]{taskId});
                }
                if (deleteFiles) ok &= deleteTree(folder);
            } catch (RuntimeException e) {
                Log.w(TAG, "deleting task " + taskId + " failed", e);
                ok = false;
            } finally {
                taskDeleteGuard.remove(taskId);
            }
            boolean result = ok;
            if (callback != null) main.post(() -> callback.onResult(result));
        });
    }

    private static boolean deleteTree(File f) {
        if (!f.exists()) return true;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        return f.delete();
    }

    private static SupportSQLiteDatabase db() {
        return AppDatabase.getInstance().getOpenHelper().getWritableDatabase();
    }

    private static synchronized OkHttpClient client() {
        if (http == null) http = new OkHttpClient();
        return http;
    }

    private static <T> T body(Call<ResultData<T>> call) throws IOException {
        retrofit2.Response<ResultData<T>> response = call.execute();
        ResultData<T> result = response.body();
        if (!response.isSuccessful() || result == null || result.getErrorCode() != 0 || result.getData() == null) {
            throw new IOException("server answered " + response.code() + (result == null ? "" : " " + result.getErrorMsg()));
        }
        return result.getData();
    }
    /** The recommended pictures shown under a list (SimilarLoader's result). */
    public static final class SimilarList {
        public final List<PaintingTaskBrief> list;

        public SimilarList(List<PaintingTaskBrief> list) {
            this.list = list;
        }
    }

    /** Sources of the recommendation types: 0 in progress, 1 finished, 2 collected. */
    private static final String[] SIMILAR_SOURCES = {"in_progress", "achieved", "collect"};

    /** The recommendation loaders, by type (see SIMILAR_SOURCES). */
    public static final SimilarLoader[] similarLoaders = {
            new SimilarLoader(SIMILAR_SOURCES[0]), new SimilarLoader(SIMILAR_SOURCES[1]), new SimilarLoader(SIMILAR_SOURCES[2])};

    /** The recommendations of a type as they load. */
    public static LiveData<Resource<SimilarList>> getSimilarResourceLiveData(int type) {
        return similarLoaders[type].liveData;
    }

    /** Loads one recommendation list (api/v1/recommend) into its LiveData. */
    public static final class SimilarLoader {
        public final String source;
        public final MutableLiveData<Resource<SimilarList>> liveData = new MutableLiveData<>();
        private boolean loaded;

        SimilarLoader(String source) {
            this.source = source;
        }

        /** Loads in the background; without force, a list already loaded is kept. */
        public void refresh(boolean force) {
            if (loaded && !force) return;
            liveData.postValue(new Resource<>(ResourceStatus2.LOADING, null, null));
            io.execute(() -> {
                try {
                    com.norsalix.art.model.RecTaskBriefList got = body(RequestManager.getApi().getRecommendTaskList(source, 1));
                    List<PaintingTaskBrief> list = got.getFullList() == null ? new ArrayList<>() : new ArrayList<>(got.getFullList());
                    putTaskBriefs(list);
                    loaded = true;
                    liveData.postValue(new Resource<>(ResourceStatus2.SUCCESS, new SimilarList(list), null));
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "loading recommendations (" + source + ") failed", e);
                    liveData.postValue(new Resource<>(ResourceStatus2.ERROR, null, String.valueOf(e.getMessage())));
                }
            });
        }
    }

    /** Told the briefs of a list once loaded (main thread); an empty list when loading failed. */
    public interface TasksCallback {
        void onTasks(List<PaintingTaskBrief> tasks);
    }

    /** Loads the default list in the background for a list that has nothing else to show. */
    public static void loadDefaultTasks(boolean isGallery, TasksCallback callback) {
        io.execute(() -> {
            List<PaintingTaskBrief> tasks;
            try {
                tasks = loadTaskList("default");
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "loading the default list failed (gallery: " + isGallery + ")", e);
                tasks = new ArrayList<>();
            }
            List<PaintingTaskBrief> result = tasks;
            main.post(() -> callback.onTasks(result));
        });
    }

    /** The search results shared by the search screen and its model. */
    public static final class SearchHolder {
        public final androidx.lifecycle.MutableLiveData<Resource<com.norsalix.art.model.SearchResult>> searchResult =
                new androidx.lifecycle.MutableLiveData<>();
    }

    private static final SearchHolder searchState = new SearchHolder();

    public static SearchHolder getSearchState() {
        return searchState;
    }

    /** Drops one picture from a screen's map of pictures by id. */
    public static void removePaintingTask(Map<String, PaintingTaskBrief> tasks, String taskId) {
        if (tasks != null) {
            synchronized (tasks) {
                tasks.remove(taskId);
            }
        }
    }

    /** The jigsaw pictures, made (and loaded) on first use. */
    public static final Lazy<JigsawRepository> jigsawRepository = LazyKt.lazy(JigsawRepository::new);
}
