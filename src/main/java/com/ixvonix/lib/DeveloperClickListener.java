/*
 * Handles taps on a developer screen, where each button gets its own instance and the action id
 * passed at construction picks what the tap does. Every branch works through the stored
 * DeveloperActivity. Action 0 adds 2000 items to a card event. Action 1 adds 1000 to a stored
 * pumpkin count. Action 2 sets a static test flag and action 3 sends a test push. Action 4 shows a
 * local notification or feeds a test item to IdlePushMsgManager, and any other id opens a reward
 * loading dialog.
 */
package com.ixvonix.lib;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.DeveloperActivity;
import com.norsalix.art.activity.SplashActivity;
import com.norsalix.art.activity.fragment.RewardLoadingDialog;
import com.norsalix.art.model.CardEventInfo;
import com.smartcross.app.pushmsg.IdlePushMsgManager;

import java.util.List;

/**
 * actionId selects the branch in onClick, and activity supplies the context, views, preferences
 * and fragment manager that the branches use.
 */
public final class DeveloperClickListener implements View.OnClickListener {
    public final int actionId;
    public final DeveloperActivity activity;

    public DeveloperClickListener(final DeveloperActivity activity, final int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * Each branch acts once and returns. None of them reads the clicked view, so the same listener
     * behaves the same whichever view it is attached to.
     */
    @Override
    public final void onClick(final View view) {
        final int actionId = this.actionId;
        // In action 0, n serves as a flag: it is 1 when the key field is null or empty and 0 when
        // it holds text.
        int n = 0;
        switch (actionId) {
            case 0: {
                final DeveloperActivity activity = this.activity;
                final boolean isDebugMode = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final AppCompatEditText etCardEventKey = activity.etCardEventKey;
                String s = null;
                // etCardEventKey is a late-initialised view field. If it is still null, the else
                // branch throws an uninitialised-property exception and nothing is added.
                if (etCardEventKey != null) {
                    final Editable text = etCardEventKey.getText();
                    String string;
                    if (text != null) {
                        string = text.toString();
                    }
                    else {
                        string = null;
                    }
                    // For example, a field holding "" or a null text sets n to 1, so the id of the
                    // currently active event is used; a field holding "abc" makes s equal "abc".
                    if (string != null && string.length() != 0) {
                        n = 0;
                    }
                    else {
                        n = 1;
                    }
                    if (n != 0) {
                        final CardEventInfo activateEvent = CardEventInfo.Companion.getActivateEvent();
                        if (activateEvent != null) {
                            s = activateEvent.getId();
                        }
                    }
                    else {
                        s = string;
                    }
                    // s is still null when the field is empty and no event is active. A null event
                    // from the lookup leads to the "No activate event" toast, and no items are
                    // added.
                    final CardEventInfo event = CardEventInfo.Companion.getEvent(s);
                    if (event != null) {
                        // addItem is called 2000 times on the found event before a single toast
                        // reports that event's id.
                        for (int i = 0; i < 2000; i++) event.addItem();
                        final int initFlag = ToastHelper.DEFAULT_DURATION;
                        ToastHelper.Companion.makeText(activity, StringBuilders.create("Added for event ").append(event.getId()).toString(), 1).show();
                        return;
                    }
                    final int initFlag = ToastHelper.DEFAULT_DURATION;
                    ToastHelper.Companion.makeText(activity, "No activate event. Enter card event page first", 1).show();
                    return;
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("etCardEventKey");
                    throw null;
                }
            }
            case 1: {
                final DeveloperActivity activity2 = this.activity;
                final boolean isDebugMode2 = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Reads the stored count under "prefPumpkinPropsCount" and writes it back raised
                // by 1000, so a stored 5 becomes 1005.
                SetPrefsKt.putLong(activity2, "prefPumpkinPropsCount", SetPrefsKt.getLong("prefPumpkinPropsCount") + 1000);
                final int initFlag = ToastHelper.DEFAULT_DURATION;
                ToastHelper.Companion.makeText(activity2, "Added 1000 pumpkin", 1).show();
                return;
            }
            case 2: {
                final DeveloperActivity activity3 = this.activity;
                final boolean isDebugMode3 = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // The flag is static on DeveloperActivity, so it stays set for the rest of the
                // process; no branch here clears it.
                DeveloperActivity.isTestEventMode = true;
                final int initFlag = ToastHelper.DEFAULT_DURATION;
                ToastHelper.Companion.makeText(activity3, "Enable Auto Accomplish With Delay", 0).show();
                return;
            }
            case 3: {
                final DeveloperActivity activity4 = this.activity;
                final boolean isDebugMode4 = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                DeveloperActivity.sendTestPush(1);
                return;
            }
            case 4: {
                final AppCompatActivity activity5 = this.activity;
                final boolean isDebugMode5 = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity5, "this$0");
                // The device check picks between posting a notification built here and passing a
                // test item to IdlePushMsgManager.
                if (DeviceFeatures.useLocalPush()) {
                    final Intent localPushIntent = new Intent(activity5, SplashActivity.class);
                    // The extra travels on the intent that opens SplashActivity when the
                    // notification is tapped.
                    localPushIntent.putExtra("EXTRA_LOCAL_PUSH_INFO", "5 PushTypeAllUserTest");
                    // 201326592 is FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE, so an
                    // existing pending intent with request code 0 gets this new extra.
                    final PendingIntent clickIntent = PendingIntent.getActivity(activity5, 0, localPushIntent, 201326592);
                    final Bitmap decodeResource = BitmapFactory.decodeResource(activity5.getResources(), R.mipmap.ic_launcher);
                    final List<Long> pushTimes = LocalPushNotifier.pushTimes;
                    Intrinsics.checkNotNullExpressionValue(clickIntent, "clickIntent");
                    LocalPushNotifier.show(activity5, "channel name", "Local push test", "subtitle", decodeResource, clickIntent);
                }
                else {
                    // The manager is initialised and given its item callback before the single
                    // item is added, and update and check then run in that order.
                    IdlePushMsgManager.init();
                    IdlePushMsgManager.setGetItemCallback(new DispatchAdapter(18));
                    IdlePushMsgManager.addItem(0, 0);
                    IdlePushMsgManager.update();
                    IdlePushMsgManager.check();
                }
                return;
            }
            // Any actionId other than 0 to 4, including a negative one, lands here.
            default: {
                final FragmentActivity activity7 = this.activity;
                final boolean isDebugMode6 = DeveloperActivity.isDebugMode;
                Intrinsics.checkNotNullParameter(activity7, "this$0");
                final String tag = RewardLoadingDialog.Companion.getTAG();
                // The dialog is created for the "get_hint_when_painting" placement, given a
                // RandomAdGate listener, and shown under the fragment tag "hint".
                final RewardLoadingDialog dialog = RewardLoadingDialog.Factory.newInstance("get_hint_when_painting");
                dialog.setListener(new RandomAdGate());
                final FragmentManager supportFragmentManager = activity7.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                dialog.show(supportFragmentManager, "hint");
                return;
            }
        }
    }
}
