package com.norsalix.art;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixvonix.lib.RateUsDialog;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.model.PaintingTaskBrief;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ContentServer;

/**
 * The finish screen's Continue and diamond store, from the launcher. A class of its own (a process
 * of its own): it colours three pictures, and a picture coloured in a process stays coloured there.
 */
@RunWith(RobolectricTestRunner.class)
public class FinishContinueTest {
    @After
    public void stopServer() {
        ContentServer.stop();
        DeveloperActivity.fastFinishEnabled = false;
    }

    /**
     * From the launcher: on the finish screen a recommended picture never started waits for its
     * new-card ad (none is served: "Unlock failed"), the diamond store opens the store, Continue opens
     * a picture; with three pictures finished the main screen offers the rating popup.
     */
    @Test
    public void recommendedPictureStoreAndContinueThenTheRatingPopup() throws Exception {
        ContentServer.start(0);
        TaskFinishedWithRecommendListActivity done = FinishScreenTest.finishLibraryPicture("t_rose");
        EventsTest.waitFor(() -> done.recommendList.findViewHolderForAdapterPosition(0) != null);
        PaintingTaskBrief tapped = done.recommendAdapter.getItemAt(0);
        String fail = done.getString(R.string.toast_message_unlock_fail);
        done.recommendList.findViewHolderForAdapterPosition(0).itemView.performClick();
        EventsTest.waitFor(() -> ShadowToast.showedToast(fail));
        System.out.println("tap recommended " + tapped.getTitle() + " (" + tapped.getExecuteStatus() + ") -> toast '"
                + ShadowToast.getTextOfLatestToast() + "'");
        assertTrue(ShadowToast.showedToast(fail));

        TextView store = done.findViewById(R.id.tv_diamond_store);
        store.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) done.getSupportFragmentManager().findFragmentByTag("promotion_store_dialog");
        System.out.println("tap '" + store.getText() + "' -> " + (dialog == null ? null : dialog.getClass().getSimpleName()));
        assertTrue(dialog != null && dialog.getDialog().isShowing());
        dialog.dismiss();

        TextView next = done.findViewById(R.id.tv_continue);
        next.performClick();
        Intent paint = FinishScreenTest.started(done, PaintingTaskActivity.class);
        System.out.println("tap '" + next.getText() + "' -> " + paint.getComponent().getShortClassName() + " " + paint.getStringExtra("extra_id"));
        FinishScreenTest.colourToTheEnd(paint, true);
        FinishScreenTest.finishLibraryPicture("t_house");

        PaintingTaskListActivity again = EventsTest.launch();
        for (int i = 0; i < 8 && RateUsDialog.INSTANCE.dialog == null; i++) {
            EventsTest.waitFor(() -> !MainScreenTest.shownDialogs(again.getSupportFragmentManager()).isEmpty() || RateUsDialog.INSTANCE.dialog != null);
            List<DialogFragment> shown = MainScreenTest.shownDialogs(again.getSupportFragmentManager());
            if (!shown.isEmpty()) shown.get(0).dismiss();
        }
        System.out.println("main screen after three finished pictures: rating popup "
                + (RateUsDialog.INSTANCE.dialog != null && RateUsDialog.INSTANCE.dialog.isShowing() ? "shown" : "not shown"));
        assertTrue(RateUsDialog.INSTANCE.dialog.isShowing());
    }
}
