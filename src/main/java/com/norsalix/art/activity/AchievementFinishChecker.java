/*
 * Popup-queue task that opens the achievement-finish screen for an achievement id saved in
 * preferences under prefAchieveFinishId. The queue asks shouldShow, which only checks that the key
 * exists, and then calls show. show decides from the billing state whether to launch the screen.
 * It then deletes the key and calls PopupTaskQueue.showNext so the queue moves on.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;

import com.ixvonix.lib.BillingUtils;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.PopupTask;
import com.ixvonix.lib.PopupTaskQueue;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class AchievementFinishChecker implements PopupTask {
    public final PaintingTaskListActivity this$0;

    public AchievementFinishChecker(PaintingTaskListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public final int getPriority() {
        return 50;
    }

    @Override
    public final boolean shouldShow(boolean force) {
        return SetPrefsKt.getPrefs().contains("prefAchieveFinishId");
    }

    @Override
    public final void show() {
        int achievementId = SetPrefsKt.getInt(this.this$0, "prefAchieveFinishId");
        int finishCode = AchievementFinishActivity.FINISH_CODE;
        // An invalid id skips the launch but still falls through to the key removal below.
        if (AchievementFinishActivity.Companion.isValidId(achievementId)) {
            BillingUtils billingViewModel = this.this$0.mBillingViewModel;
            PaintingTaskListActivity activity;
            if (billingViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                throw null;
            } else if (billingViewModel.isBillingAvailable()) {
                BillingUtils currentBilling = this.this$0.mBillingViewModel;
                if (currentBilling == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBillingViewModel");
                    throw null;
                } else if (!currentBilling.isSubscribed()) {
                    activity = this.this$0;
                    safedkStartActivity(activity, AchievementFinishActivity.Companion.createIntent(achievementId, activity));
                }
            } else {
                activity = this.this$0;
                safedkStartActivity(activity, AchievementFinishActivity.Companion.createIntent(achievementId, activity));
            }
        }
        // Clearing the key before showNext makes any later shouldShow return false, so the same id
        // is not shown again.
        SetPrefsKt.remove(this.this$0, "prefAchieveFinishId");
        PopupTaskQueue.INSTANCE.showNext();
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "bolts");
        context.startActivity(intent);
    }
}
