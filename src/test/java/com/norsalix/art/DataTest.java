package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvonix.lib.EventDao;
import com.ixvonix.lib.GiftDao;
import com.norsalix.art.database.AppDatabase;
import com.norsalix.art.database.entity.Gift;
import com.norsalix.art.database.entity.ModuleEventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The app's Room database through the first commit's DAOs in the build: gifts (GiftDaoImpl) and
 * module event progress (EventDao). Room refuses the main thread, so the work runs on a worker.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    @Test
    public void giftsAndEventProgressAreWrittenAndReadBack() throws Exception {
        ExecutorService io = Executors.newSingleThreadExecutor();
        try {
            io.submit(() -> {
                AppDatabase db = AppDatabase.getInstance();

                // Gifts: empty table gives an empty list; newest updated_time first; same id replaces.
                GiftDao gifts = db.giftDao();
                List<Gift> none = gifts.getAllGifts();
                assertNotNull(none);
                assertTrue(none.isEmpty());
                gifts.insert(new Gift("task-a", 100L));
                gifts.insert(new Gift("task-b", 300L));
                gifts.insert(new Gift("task-c", 200L));
                gifts.insert(new Gift("task-a", 400L));
                List<Gift> all = gifts.getAllGifts();
                assertEquals(3, all.size());
                assertEquals("task-a", all.get(0).id);
                assertEquals(400L, all.get(0).updatedTime);
                assertEquals("task-b", all.get(1).id);
                assertEquals("task-c", all.get(2).id);

                // Module event progress: unknown id reads null; insert then update reads back the update.
                EventDao events = db.moduleEventDao();
                assertNull(events.getById("story-1"));
                events.insert(new ModuleEventRecord("story-1", "0"));
                assertEquals(1, events.update(new ModuleEventRecord("story-1", "0, 1")));
                assertEquals(0, events.update(new ModuleEventRecord("story-2", "0")));
                ModuleEventRecord read = events.getById("story-1");
                assertNotNull(read);
                assertEquals("0, 1", read.finishedGroups);
                assertNull(events.getById("story-2"));
                return null;
            }).get(20, TimeUnit.SECONDS);
        } finally {
            io.shutdownNow();
        }
    }
}
