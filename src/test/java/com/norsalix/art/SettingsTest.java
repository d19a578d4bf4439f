/*
 * Opens the settings screen through AccountTest.openSettings, flips every listed switch once,
 * rebuilds the screen from the same Intent and checks that each switch now reads opposite to its
 * first state. Files are then planted under the files and cache directories, and the clear-cache
 * dialog is confirmed. The toast's kilobyte figure and which files remain are checked last.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.activity.fragment.ClearCacheDialogFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.ContentServer;

/** Settings from the My Works gear: every toggle lasts across a restart of the screen; clear cache deletes and says so. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The six switches under test; an index into this array also picks the matching recorded state
     * in before[].
     */
    static final int[] SWITCHES = {R.id.vibration_switch, R.id.auto_change_color_switch, R.id.switch_double_hints,
            R.id.switch_stars, R.id.switch_show_complete, R.id.music_switch};

    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void everyToggleLastsAcrossARestartAndClearCacheFreesWhatItDeletes() throws Exception {
        SettingsActivity settings = AccountTest.openSettings();
        // Kept so the rebuilt activity receives the same Intent as the first one.
        Intent intent = settings.getIntent();
        boolean[] before = new boolean[SWITCHES.length];
        for (int i = 0; i < SWITCHES.length; i++) {
            SwitchCompat toggle = settings.findViewById(SWITCHES[i]);
            assertEquals(View.VISIBLE, toggle.getVisibility());
            before[i] = toggle.isChecked();
            toggle.performClick();
        }
        settings.finish();
        // Finishing the activity and building a new instance stands in for a restart, so a switch
        // passes only if its tapped value was stored somewhere outside the first instance.
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        for (int i = 0; i < SWITCHES.length; i++) {
            boolean after = ((SwitchCompat) settings.findViewById(SWITCHES[i])).isChecked();
            System.out.println(settings.getResources().getResourceEntryName(SWITCHES[i]) + ": " + before[i] + " -> tapped, after a restart: " + after);
            assertNotEquals(before[i], after);
        }

        File task = new File(settings.getFilesDir(), "tasks/t_old");
        task.mkdirs();
        // content.zip (3 KB) and preview (1 KB) go in the task directory tasks/t_old, and junk (5
        // KB) goes in the cache directory.
        File zip = new File(task, "content.zip"), preview = new File(task, "preview"), junk = new File(settings.getCacheDir(), "junk");
        Files.write(zip.toPath(), new byte[3 * 1024]);
        Files.write(preview.toPath(), new byte[1024]);
        Files.write(junk.toPath(), new byte[5 * 1024]);
        long cache = 0;
        // Sums every regular file under the cache directory, so any files already there besides
        // junk are counted too.
        for (File f : Files.walk(settings.getCacheDir().toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
            if (f.isFile()) cache += f.length();
        }
        TextView clear = settings.findViewById(R.id.tv_clear_cache);
        clear.performClick();
        // Idles so the dialog fragment is added before it is looked up by its tag.
        AccountTest.idle(100);
        ClearCacheDialogFragment dialog = (ClearCacheDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("clear_cache_dialog");
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        // Polls at most 50 times, sleeping 50 ms and idling between checks, until some toast has
        // appeared.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            AccountTest.idle(100);
        }
        System.out.println("'" + clear.getText() + "' confirmed -> toast '" + ShadowToast.getTextOfLatestToast() + "'; content.zip left: "
                + zip.exists() + ", cache file left: " + junk.exists() + ", unfinished preview kept: " + preview.exists());
        // The expected size in KB is 3 for content.zip plus the cache bytes divided by 1024,
        // rounded down. With only the 5 KB junk file in the cache that gives 3 + 5 = 8. The 1 KB
        // preview is not counted and must survive.
        assertEquals(settings.getString(R.string.settings_clear_cache_message, (int) (3 + cache / 1024)), ShadowToast.getTextOfLatestToast());
        assertFalse(zip.exists() || junk.exists());
        assertTrue(preview.exists());
    }
}
