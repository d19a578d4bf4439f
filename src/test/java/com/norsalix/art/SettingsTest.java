package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.SettingsActivity;
import com.norsalix.art.request.RequestManager;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import server.ContentServer;

/** Settings, opened from the My Works gear: a toggle lasts across a restart of the screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void myWorksGearOpensSettingsWhoseToggleLasts() throws Exception {
        RequestManager.setBaseUrl("http://127.0.0.1:" + ContentServer.start(0) + "/");
        PaintingTaskListActivity main = StartTest.launch();
        LinearLayout bar = main.findViewById(R.id.ll_tab_bar);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.iv_settings).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("the gear opens settings", intent);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        SwitchCompat vibration = settings.findViewById(R.id.vibration_switch);
        assertFalse(vibration.isChecked());
        vibration.performClick();
        settings.finish();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        System.out.println("vibration after a restart of settings: " + ((SwitchCompat) again.findViewById(R.id.vibration_switch)).isChecked());
        assertTrue(((SwitchCompat) again.findViewById(R.id.vibration_switch)).isChecked());
    }
}
