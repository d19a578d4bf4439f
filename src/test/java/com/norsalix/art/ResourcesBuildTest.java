/*
 * Checks under Robolectric that the numeric ids kept in TabletResources and ViewResourceIds match
 * the generated R values and resolve to the expected entries, and that the sw600dp qualifier
 * switches the tablet boolean. The default configuration gives false; the tablet case sets the
 * qualifier through @Config.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvonix.lib.TabletResources;
import com.ixvonix.lib.ViewResourceIds;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources that aapt builds load under Robolectric, and numeric ids in the code keep their values. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesBuildTest {

    @Test
    public void numericIdsOfTheCodeNameTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        // Equality with R.bool.isTablet shows that a renumbering of the generated ids would be
        // caught here before any lookup uses the stale number.
        assertEquals(R.bool.isTablet, TabletResources.isTablet);
        assertFalse(context.getResources().getBoolean(TabletResources.isTablet));
        // Resolving the entry name proves the id points at the resource called dialog_button, not
        // merely at some valid id.
        assertEquals("dialog_button", context.getResources().getResourceEntryName(ViewResourceIds.dialog_button));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletQualifierSelectsTheTabletValue() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getResources().getBoolean(TabletResources.isTablet));
    }
}
