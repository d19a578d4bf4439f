/*
 * Handles a click on the task-finished screen according to the type given at construction. Type 0
 * goes back through handleBackClick(false), type 1 opens the diamond store dialog when it is
 * enabled, and any other value calls handleContinueClick.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.TaskFinishedWithRecommendListActivity;
import com.norsalix.art.activity.fragment.PromotionStoreDialog;

public final class TaskFinishedClickListener implements View.OnClickListener{

    public final TaskFinishedWithRecommendListActivity activity;

    public TaskFinishedClickListener(TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity, int type) {
        this.type = type;
        activity = taskFinishedWithRecommendListActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {

            case 0: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = activity;
                taskFinishedWithRecommendListActivity.handleBackClick(false);
                break;
            }

            case 1: {
                FragmentActivity fragmentActivity = activity;


                // The dialog is shown only when isIabDiamondEnabled returns true for this
                // activity, but the click event below is reported either way.
                if (PromotionStoreDialog.Companion.isIabDiamondEnabled(fragmentActivity)) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    PromotionDialogHelper.showStoreDialog(supportFragmentManager, "supportFragmentManager", "finish",
                            supportFragmentManager, "promotion_store_dialog");
                }


                EventTrackerHolder.Reporter.reportSimpleEvent("Library_DiamondStore_onClick");

                break;
            }
            default: {
                TaskFinishedWithRecommendListActivity taskFinishedWithRecommendListActivity = activity;
                taskFinishedWithRecommendListActivity.handleContinueClick();
                break;
            }
        }
    }

    /**
     * The type is fixed at construction and read on every click. Values other than 0 and 1 all
     * take the continue branch.
     */
    public final int type;
}
