/*
 * Checks PaintingTask's colouring rules on one small picture parsed from an inline JSON string:
 * hit testing of taps against section outlines, progress counting, the choice of the next active
 * number, and saving and reloading progress. The first two tests keep the parsed task in memory
 * only. The third writes the same JSON into a task folder and loads it, so progress goes through
 * files in that folder.
 */
package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Colouring rules of a painting: which tap fills what, selection of the next number, saved progress. */
@RunWith(RobolectricTestRunner.class)
public class PaintingTaskTest {

    // 100x100 picture. Section 1 (number 1): top half with a square hole at 20..40 x 10..30, the hole
    // written with relative commands after Z. Section 3 (number 3) fills that hole. Section 2 (number 2):
    // bottom-left square. Section 4 (number 1): square 60..80 x 60..80, relative only.
    private static final String CONTENT = "{\"width\":100,\"height\":100,\"type\":0,"
            + "\"groups\":[{\"id\":1,\"color\":\"#FF0000\"},{\"id\":2,\"color\":\"#00FF00\"},{\"id\":3,\"color\":\"#0000FF\"}],"
            + "\"sections\":["
            + "{\"id\":1,\"group\":1,\"path\":\"M0 0H100V50H0Z m20 10h20v20h-20z\"},"
            + "{\"id\":2,\"group\":2,\"path\":\"M0 50L50 50L50 100L0 100Z\",\"label\":[25,75,10]},"
            + "{\"id\":3,\"group\":3,\"path\":\"M20 10L40 10L40 30L20 30Z\"},"
            + "{\"id\":4,\"group\":1,\"path\":\"m60 60h20v20h-20z\"}]}";

    /**
     * Maps a missed touch (null) to -1, so hits can be compared by id in assertEquals without a
     * null check.
     */
    private static int id(Section s) {
        return s == null ? -1 : s.id;
    }

    @Test
    public void tapFillsOnlyRegionsOfTheSelectedNumberAndNotItsHoles() {
        PaintingTask task = PaintingTask.parse("t", CONTENT);
        // Passing true forces a selection, and the first number, 1, becomes active; handleTouch
        // then returns only sections of that number.
        assertTrue(task.checkActivateGroup(true));
        assertEquals(Integer.valueOf(1), task.getActivatedGroup());
        assertEquals(4, task.getTotalSectionCount());

        assertEquals(1, id(task.handleTouch(10, 5)));     // inside number 1's outline
        assertEquals(4, id(task.handleTouch(70, 70)));    // relative-only path of number 1
        assertNull(task.handleTouch(25, 15));              // in the hole of section 1
        assertEquals(Integer.valueOf(3), task.findGroupId(25, 15)); // ... which is number 3
        assertNull(task.handleTouch(10, 70));              // number 2's region: nothing filled
        assertEquals(Integer.valueOf(2), task.findGroupId(10, 70));
        assertNull(task.findGroupId(90, 90));              // off every section

        assertEquals(0f, task.getProgress(), 0f);
        task.executeSection(task.handleTouch(10, 5));
        // One of four sections is filled, so progress is 1 / 4 = 0.25.
        assertEquals(0.25f, task.getProgress(), 1e-6f);
        assertEquals(ExecuteStatus.Processing, task.getExecuteStatus());
        task.executeSection(task.handleTouch(10, 5));      // filling twice counts once
        assertEquals(0.25f, task.getProgress(), 1e-6f);
    }

    @Test
    public void finishingTheSelectedNumberActivatesTheNextUnfinishedOne() {
        PaintingTask task = PaintingTask.parse("t", CONTENT);
        List<Integer> seen = new ArrayList<>();
        // The listener records each change of active number: 1 from the forced selection, 2 after
        // number 1 is done, 3 from setActivatedGroup, and 2 again after 3 is done, which gives the
        // list checked at the end.
        task.addOnActivatedGroupChangedListener((t, groupId) -> seen.add(groupId));
        task.checkActivateGroup(true);

        task.executeSection(task.handleTouch(10, 5));
        assertFalse(task.checkActivateGroup(false));       // number 1 still has section 4
        assertEquals(Integer.valueOf(1), task.getActivatedGroup());
        task.executeSection(task.handleTouch(70, 70));
        // Section 4 was number 1's last open section, so the selection moves on to number 2, and
        // both groups' activated flags follow.
        assertTrue(task.checkActivateGroup(false));
        assertEquals(Integer.valueOf(2), task.getActivatedGroup());
        assertTrue(task.getSectionGroupById(2).getActivated());
        assertFalse(task.getSectionGroupById(1).getActivated());

        task.setActivatedGroup(3);                          // finishing the last number wraps to 2
        task.executeSection(task.handleTouch(25, 15));
        assertTrue(task.checkActivateGroup(false));
        assertEquals(Integer.valueOf(2), task.getActivatedGroup());
        assertEquals(Arrays.asList(1, 2, 3, 2), seen);
    }

    @Test
    public void progressSurvivesReloadAndTheLastSectionMakesItDone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File folder = new File(PaintingTask.getTaskFolder(context, "t_saved"));
        folder.mkdirs();
        // load reads the picture from the file named PaintingTask.CONTENT inside the task's
        // folder, so the JSON is written there first.
        Files.write(new File(folder, PaintingTask.CONTENT).toPath(), CONTENT.getBytes(StandardCharsets.UTF_8));

        PaintingTask task = PaintingTask.load(context, "t_saved");
        assertEquals(ExecuteStatus.None, task.getExecuteStatus());
        task.executeSection(task.handleTouch(10, 5));
        task.executeSection(task.handleTouch(70, 70));
        // No save call is made: executing a section writes the progress file by itself.
        assertTrue(new File(folder, PaintingTask.PROGRESS).exists());

        PaintingTask again = PaintingTask.load(context, "t_saved");
        // The reload restores the filled ids 1 and 4, and progress follows from them: 2 of 4 gives
        // 0.5.
        assertEquals(Arrays.asList(1, 4), again.getExecutedSectionIds());
        assertEquals(0.5f, again.getProgress(), 1e-6f);
        assertEquals(ExecuteStatus.Processing, again.getExecuteStatus());
        assertEquals(Integer.valueOf(2), again.getActivatedGroup()); // number 1 is finished

        again.executeSection(again.handleTouch(10, 70));
        // Filling section 2 finishes number 2, so the check moves the selection to 3, whose one
        // section is the last unfilled one.
        again.checkActivateGroup(false);
        assertEquals(Integer.valueOf(3), again.getActivatedGroup());
        Section last = again.handleTouch(25, 15);
        // The hit is the very Section object held in group 3's list.
        assertSame(again.getSectionGroupById(3).getSectionList().get(0), last);
        again.executeSection(last);
        // With all four sections filled, the status is Done and progress is 4 / 4 = 1. With
        // nothing left to select, the check then reports no change.
        assertEquals(ExecuteStatus.Done, again.getExecuteStatus());
        assertEquals(1f, again.getProgress(), 0f);
        assertFalse(again.checkActivateGroup(false));

        PaintingTask done = PaintingTask.load(context, "t_saved");
        assertEquals(ExecuteStatus.Done, done.getExecuteStatus());
        assertEquals(1f, done.getProgress(), 0f);
    }
}
