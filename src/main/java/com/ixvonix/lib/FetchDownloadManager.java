/*
 * Builds one process-wide download client during class initialization and lets callers start
 * downloads and receive per-download callbacks keyed by the request's id. Initialization picks a
 * context and builds settings. It then reuses or creates the namespace's modules under the
 * registry lock, builds the client and posts an observer registration to its worker. startDownload
 * posts an enqueue task, and attachListener registers a listener that ignores other ids, forwards
 * progress, errors and completion under the task id found in taskIds, and removes finished
 * downloads. Every client call here is posted to its worker under client.lock.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.os.Handler;

import androidx.room.migration.Migration;

import com.norsalix.art.PaintingApplication;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.database.DownloadInfo;
import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.DownloadBlockInfo;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FetchDownloadManager {

    /**
     * The single client that every method posts work to; it is assigned once, after its modules
     * are ready and its observer task has been posted.
     */
    @NotNull
    public static final FetchClient fetch;
    @NotNull
    public static final FetchDownloadManager instance;
    /**
     * Maps a request id to the listener last attached for it, held weakly; attachListener reads it
     * to unregister the previous listener before adding a new one.
     */
    @NotNull
    public static final LinkedHashMap<Integer, WeakReference<DownloadEventListener>> listeners;
    /**
     * Maps a request id to the caller's task id; callbacks reach DownloadCallback only while an
     * entry exists, and onRemoved deletes it.
     */
    @NotNull
    public static final LinkedHashMap<Integer, String> taskIds;
    public static final String TAG = FetchDownloadManager.class.getSimpleName();

    static {
        Context context;
        Reference reference = ActivityRefHolder.activityRef;
        instance = new FetchDownloadManager();
        // Context fallback order: the activity in ActivityRefHolder if it is still alive, then
        // AppContextHolder, then the application instance, which is checked to be non-null.
        if (reference == null || (context = (Context) reference.get()) == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            context = PaintingApplication.instance;
            Intrinsics.checkNotNull(context);
        }

        Context appContext = context.getApplicationContext();

        NetworkDownloader loggerConfig = FetchDefaults.downloader;
        ServerDownloader fetchConfig = FetchDefaults.serverDownloader;
        DownloadLogger namespaceConfig = FetchDefaults.logger;

        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        // Files go under the directory PathUtils derives from the app context, and the database
        // resolver below computes the same directory again.
        String namespace = PathUtils.getDownloadDir(appContext);
        FileStorageResolver storageResolver = new FileStorageResolver(appContext, namespace);

        SortOrder globalNetworkType = SortOrder.DESC;
        // Logging ends up disabled on both branches; a tag equal to "fetch2" is renamed to the
        // namespace name and any other tag is kept.
        if (namespaceConfig instanceof DownloadLogger) {
            namespaceConfig.enabled = false;
            if (Intrinsics.areEqual(namespaceConfig.tag, "fetch2")) {
                namespaceConfig.tag = "LibGlobalFetchLib";
            }
        } else {
            namespaceConfig.enabled = false;
        }

        // The settings are positional, so their meaning follows the FetchSettings constructor's
        // parameter order; "LibGlobalFetchLib" is the namespace, and the registry key below
        // repeats it.
        FetchSettings settings = new FetchSettings(appContext, "LibGlobalFetchLib", 1, 100L, false, loggerConfig, 1, namespaceConfig, true, true, fetchConfig,
                true, true, storageResolver, globalNetworkType, 300000L, true, 0, true);

        FetchModuleRegistry.Modules modules;
        // Lookup-or-create runs under FetchModuleRegistry.lock, so any code sharing the registry
        // gets one set of modules per namespace.
        synchronized (FetchModuleRegistry.lock) {
            FetchModuleRegistry.Holder existing;
            LinkedHashMap map = FetchModuleRegistry.holders;
            // Reuse path: the stored worker, database, providers, handler and dispatcher are
            // combined with the settings built just above.
            if ((existing = (FetchModuleRegistry.Holder) map.get("LibGlobalFetchLib")) != null) {
                HandlerWorker worker = existing.worker;
                DatabaseManager database = existing.database;
                DownloadProvider provider = existing.provider;
                DownloadInfoManager manager = existing.manager;
                Handler handler = existing.handler;
                GroupInfoProvider infoProvider = existing.infoProvider;
                ListenerDispatcher coordinator = existing.coordinator;

                modules = new FetchModuleRegistry.Modules(settings, worker, database, provider, manager, handler, infoProvider, coordinator);

            } else {

                // Create path: builds a fresh worker, a database with the six migrations below,
                // providers, an info manager and a dispatcher on the registry's main handler, then
                // stores them all as a Holder under the namespace key.
                HandlerWorker holder = new HandlerWorker("LibGlobalFetchLib", null);

                NamespaceLogger namespaceLogger = new NamespaceLogger("LibGlobalFetchLib");

                Migration[] migrations = {
                        new FirstMigration(),
                        new SecondMigration(),
                        new ThirdMigration(),
                        new FourthMigration(),
                        new FifthMigration(),
                        new SixthMigration()
                };

                String databaseDir = PathUtils.getDownloadDir(appContext);
                FileStorageResolver databaseStorageResolver = new FileStorageResolver(appContext, databaseDir);
                boolean isMigration = true;
                DatabaseConfig databaseConfig = new DatabaseConfig(appContext, "LibGlobalFetchLib", namespaceConfig, migrations, namespaceLogger, isMigration, databaseStorageResolver);

                DatabaseManager databaseManager = new DatabaseManager(databaseConfig);
                DownloadProvider downloadProvider = new DownloadProvider(databaseManager);
                GroupInfoProvider groupInfoProvider = new GroupInfoProvider("LibGlobalFetchLib");

                DownloadInfoManager infoManager = new DownloadInfoManager("LibGlobalFetchLib", downloadProvider);

                Handler handler = FetchModuleRegistry.mainHandler;
                ListenerDispatcher coordinator = new ListenerDispatcher("LibGlobalFetchLib", infoManager, downloadProvider, handler);

                modules = new FetchModuleRegistry.Modules(settings, holder, databaseManager, downloadProvider, infoManager, handler, groupInfoProvider, coordinator);

                FetchModuleRegistry.Modules created = modules;
                FetchModuleRegistry.Holder newHolder = new FetchModuleRegistry.Holder(holder, databaseManager, downloadProvider, infoManager, handler, groupInfoProvider, coordinator, created.networkInfo);
                map.put("LibGlobalFetchLib", newHolder);
            }

            // Counts this client as a user of the worker unless the worker is closed, in which
            // case the count stays as it was.
            HandlerWorker worker = modules.worker;
            synchronized (worker.lock) {
                if (!worker.closed) {
                    worker.usageCount++;
                }
                AnalyticsUnit unit = AnalyticsUnit.UNIT;
            }
        }

        // Namespace, settings and logger come from the settings object, while worker, handlers,
        // dispatcher and database come from the modules, whether reused or new.
        FetchClient client = new FetchClient(modules.settings.namespace, modules.settings, modules.worker, modules.handler, modules.downloadHandler, modules.settings.logger, modules.coordinator, modules.database);

        DownloadObserver observer = new DownloadObserver(client);
        synchronized (client.lock) {
            // Like every client call in this class, the observer registration is posted to the
            // worker as a task while client.lock is held, rather than run here.
            client.worker.post(new RegisterObserverTask(observer, client, null));
        }

        fetch = client;

        // Both maps are created only after the client exists; the listeners that read them come
        // from attachListener, which runs after class initialization completes.
        taskIds = new LinkedHashMap<>();
        listeners = new LinkedHashMap<>();
    }

    /**
     * Attaches a new listener for request.o to the shared client, first unregistering any listener
     * still alive from an earlier call for the same id.
     */
    public static void attachListener(final Request request, final DownloadCallback callback) {
        // Each callback compares the event's download id with request.o and does nothing for other
        // downloads, so one listener per request can share the client.
        DownloadEventListener listener = new DownloadEventListener() {
            @Override
            public final void onDownloadBlockUpdated(@NotNull DownloadInfo download, @NotNull DownloadBlockInfo downloadBlock, int totalBlocks) {
                Intrinsics.checkNotNullParameter(download, "download");
                Intrinsics.checkNotNullParameter(downloadBlock, "downloadBlock");
                if (download.b == request.o) {
                    DebugLog.logDebug(TAG, "onDownloadBlockUpdated id: " + download.b + "  " + callback);
                }
            }

            @Override
            public final void onAdded(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onAdded id: " + download.getId() + "  " + callback);
                }
            }

            @Override
            public final void onRemoved(@NotNull Download download) {
                // Within this listener, removal is the only cleanup: it drops the id from both
                // maps and posts a task that unregisters this listener from the client.
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onRemoved id: " + download.getId() + "  " + callback);
                    taskIds.remove(Integer.valueOf(download.getId()));
                    listeners.remove(Integer.valueOf(download.getId()));
                    FetchClient client = fetch;
                    client.getClass();
                    synchronized (client.lock) {
                        client.worker.post(new RemoveListenerTask(client, this));
                    }
                }
            }

            @Override
            public final void onProgress(@NotNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
                Intrinsics.checkNotNullParameter(download, "download");
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onProgress progress: " + download.getProgress() + ", etaInMilliSeconds " + etaInMilliSeconds
                            + ", downloadedBytesPerSecond " + downloadedBytesPerSecond + ' ' + callback);
                    // Progress reaches the callback only while taskIds holds the id, so events
                    // that arrive after onRemoved, or before an entry is added, are dropped.
                    String taskId = (String) taskIds.get(download.getId());
                    if (taskId != null) {
                        callback.onProgress(download.getProgress(), taskId);
                    }
                }
            }

            @Override
            public final void onCancelled(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onCancelled id: " + download.getId() + "  " + callback);
                    // Cancel, error, completion and delete all end with fetch.remove on the id,
                    // and only onRemoved clears the maps and this listener.
                    fetch.remove(download.getId());
                }
            }

            @Override
            public final void onError(@NotNull Download download, @NotNull DownloadError error, @Nullable Throwable throwable) {
                Intrinsics.checkNotNullParameter(download, "download");
                Intrinsics.checkNotNullParameter(error, "error");
                if (download.getId() == request.o) {
                    instance.getClass();
                    // Formats the error as its enum name plus its code; for example, a constant
                    // named X with code 5 gives "X(5)".
                    String message = error.name() + '(' + error.code + ')';
                    DebugLog.logDebug(TAG, "onError id: " + download.getId() + ", error " + message + "  " + callback);
                    String taskId = (String) taskIds.get(download.getId());
                    if (taskId != null) {
                        callback.onError(taskId, message, throwable);
                    }
                    // Removal happens after the callback is told, and it happens even when no task
                    // id is stored.
                    fetch.remove(download.getId());
                }
            }

            @Override
            public final void onResumed(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onResumed id: " + download.getId());
                }
            }

            @Override
            public final void onQueued(@NotNull Download download, boolean waitingOnNetwork) {
                Intrinsics.checkNotNullParameter(download, "download");
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onQueued id: " + download.getId() + "  " + callback);
                }
            }

            @Override
            public final void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> downloadBlocks, int totalBlocks) {
                Intrinsics.checkNotNullParameter(download, "download");
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onStarted id: " + download.getId());
                }
            }

            @Override
            public final void onCompleted(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onCompleted id: " + download.getId() + ' ' + callback);
                    String taskId = (String) taskIds.get(download.getId());
                    if (taskId != null) {
                        // Completion is reported to the callback before the download is removed
                        // from the client.
                        callback.onCompleted(taskId);
                    }
                    fetch.remove(download.getId());
                }
            }

            @Override
            public final void onWaitingNetwork(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onWaitingNetwork id: " + download.getId() + "  " + callback);
                }
            }

            @Override
            public final void onDeleted(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onDeleted id: " + download.getId() + "  " + callback);
                    fetch.remove(download.getId());
                }
            }

            @Override
            public final void onPaused(@NotNull Download download) {
                if (download.getId() == request.o) {
                    DebugLog.logDebug(TAG, "onPaused id: " + download.getId());
                }
            }
        };

        LinkedHashMap processListeners = listeners;
        // If no earlier listener exists for this id, or its weak reference was cleared, nothing is
        // unregistered.
        WeakReference existingRef = (WeakReference<DownloadEventListener>)processListeners.get(request.o);
        if (existingRef != null) {
            DownloadEventListener existingListener = (DownloadEventListener)existingRef.get();
            if (existingListener != null) {
                FetchClient fetch1 = fetch;
                fetch1.getClass();
                synchronized (fetch1.lock) {
                    // Unregistering the old listener keeps two listeners for one id from both
                    // forwarding events to callbacks.
                    fetch1.worker.post(new RemoveListenerTask(fetch1, existingListener));
                }
            }
        }

        // The map holds only a weak reference; the listener object itself is handed to the client
        // in AddListenerTask.
        WeakReference weakRef = new WeakReference(listener);
        int id = request.o;
        processListeners.put(id, weakRef);

        FetchClient fetchRef3 = fetch;
        fetchRef3.getClass();
        synchronized (fetchRef3.lock) {
            fetchRef3.worker.post(new AddListenerTask(fetchRef3, listener));
        }
    }

    /**
     * Builds a request for url and saveFile and posts an enqueue task. The taskId and callback
     * travel inside the RequestCallback, since this method neither fills taskIds nor attaches a
     * listener.
     */
    public static void startDownload(@NotNull final String taskId, @NotNull final String url, @NotNull final String saveFile, @NotNull final DownloadCallback callback) {
        Intrinsics.checkNotNullParameter(taskId, "taskId");
        Intrinsics.checkNotNullParameter(saveFile, "saveFile");
        Request request = new Request(url, saveFile);

        request.f =+1;
        request.g = +2;

        Object callback2 = callback;
        String whatTask = TAG;
        // request.o, read right after construction, is the same id that attachListener uses as the
        // key for both maps.
        DebugLog.logDebug(whatTask, "download request.id = " + request.o + ", taskId " + taskId + "  " + callback2);

        RequestCallback inserter = new RequestCallback(5, request, callback, taskId);

        FetchClient fetchRef = fetch;
        synchronized (fetchRef.lock) {
            fetchRef.worker.post(new EnqueueTask(fetchRef, inserter));
        }
    }

    /**
     * Receives results for one task id: progress is the Download's getProgress value, and error
     * messages use the name(code) format built in onError.
     */
    public interface DownloadCallback {
        void onCompleted(@NotNull String taskId);

        void onError(@NotNull String taskId, @NotNull String message, @Nullable Throwable throwable);

        void onProgress(int progress, @NotNull String taskId);

    }

}
