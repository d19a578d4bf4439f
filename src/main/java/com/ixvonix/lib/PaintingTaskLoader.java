/*
 * Emitter source with two jobs picked by action. When action is 0, it looks up a painting task
 * brief by id and emits either the brief or an error. For any other action, it stores a PushGift
 * for the id with the current time and emits the new row id. The constructor takes the id first
 * and the action second.
 */
package com.ixvonix.lib;

import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.database.entity.PushGift;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.LinkedHashMap;

public final class PaintingTaskLoader implements EmitterSource {
    public final int action;
    public final String id;

    @Override
    public final void subscribe(ObservableCallable.Emitter emitter) {
        switch (this.action) {
            case 0:
                String taskId = this.id;
                int i = PaintingTaskActivity.DEFAULT_TASK_STAGE;
                Intrinsics.checkNotNullParameter(taskId, "$taskId");
                LinkedHashMap map = PaintingTaskStore.sharedLockMap;
                // findTaskBrief is tried first, and queryTaskBrief runs only when it returns null.
                PaintingTaskBrief paintingTaskBrief = PaintingTaskStore.findTaskBrief(taskId);
                if (paintingTaskBrief == null) {
                    PaintingTaskStore repository = PaintingTaskStore.INSTANCE;
                    paintingTaskBrief = PaintingTaskStore.queryTaskBrief(taskId);
                }
                if (paintingTaskBrief != null) {
                    emitter.onSuccess(paintingTaskBrief);
                    return;
                } else {
                    // A brief missing from both lookups ends the stream with an error instead of
                    // emitting a null success.
                    LogUtils.emitError("task is null", emitter);
                    return;
                }
            default:
                String id = this.id;
                TaskRepository repository = TaskRepository.INSTANCE;
                Intrinsics.checkNotNullParameter(id, "$id");
                // The timestamp is taken when subscribe runs, not when the loader is constructed.
                PushGift pushGift = new PushGift(id, System.currentTimeMillis());
                PushGiftDaoImpl dao = com.norsalix.art.database.AppDatabase.getInstance().pushGiftDao();
                long insertAndReturnId = 0;
                // The insert runs between beginTransaction() and setTransactionSuccessful(); endTransaction() is in the finally
                // block, so it runs even when the insert throws.
                dao.database.assertNotSuspendingTransaction();
                dao.database.beginTransaction();
                try {
                    insertAndReturnId = dao.insertionAdapter.insertAndReturnId(pushGift);
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                // Success is emitted only after endTransaction(); if the insert fails, the
                // exception leaves subscribe before any success is sent.
                emitter.onSuccess(insertAndReturnId);
                return;
        }
    }

    public PaintingTaskLoader(String str, int i) {
        this.action = i;
        this.id = str;
    }
}
