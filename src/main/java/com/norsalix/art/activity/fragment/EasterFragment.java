/*
 * Runs a ten-day check-in and egg-redemption screen. Tapping a day stores its date and adds two
 * eggs, and eggs are spent to unlock three groups of painting tasks. onViewCreated binds every
 * view, works out each day's month and day from the stored event start, wires the listeners, then
 * shows the egg count and lock state. The egg count, check-in dates and redeemed rewards live in
 * preferences read through SetPrefsKt and the "misc_prefs" file, so every method reads them again
 * instead of caching them. The preference listener is registered in onStart and removed in onStop,
 * and task data and activity events arrive through LiveData observed on the view lifecycle.
 */
package com.norsalix.art.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.ActionClickListener;
import com.ixvonix.lib.AdSpaceConfig;
import com.ixvonix.lib.AdSpaceRegistry;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AnalyticsUnit;
import com.ixvonix.lib.BaseFragment;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.CollectionsKt;
import com.ixvonix.lib.DeviceFeatures;
import com.ixvonix.lib.DispatchingClickListener;
import com.ixvonix.lib.EasterEventFunction;
import com.ixvonix.lib.EasterPrefsChangeListener;
import com.ixvonix.lib.EventTaskViewModel;
import com.ixvonix.lib.EventTaskViewModelFactory;
import com.ixvonix.lib.FragmentClickListener;
import com.ixvonix.lib.LiveDataSwitchObserver;
import com.ixvonix.lib.IntProgressionIterator;
import com.ixvonix.lib.IntRange;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.MakeupCheckInCallback;
import com.ixvonix.lib.ActivityEventViewModel;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.RewardAnimatorListener;
import com.ixvonix.lib.SetPrefsKt;
import com.ixvonix.lib.ToastHelper;
import com.ixvonix.lib.StringsKt;
import com.ixvonix.lib.ClickDispatcher5;
import com.ixvonix.lib.TaskLogger;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.EasterCheckInDayView;
import com.norsalix.art.view.EasterTaskView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class EasterFragment extends BaseFragment {
    public static final String TAG = EasterFragment.class.getSimpleName();

    /**
     * The view fields stay null until onViewCreated assigns them; each use checks the field and
     * throws an uninitialized-property exception naming it, rather than failing later with a
     * NullPointerException.
     */
    public ScrollView scrollView;
    public AppCompatTextView tvDate;
    public EasterCheckInDayView checkInDayView1;
    public EasterCheckInDayView checkInDayView2;
    public EasterCheckInDayView checkInDayView3;
    public EasterCheckInDayView checkInDayView4;
    public EasterCheckInDayView checkInDayView5;
    public EasterCheckInDayView checkInDayView6;
    public EasterCheckInDayView checkInDayView7;
    public EasterCheckInDayView checkInDayView8;
    public EasterCheckInDayView checkInDayView9;
    public EasterCheckInDayView checkInDayView10;
    public AppCompatTextView tvOwn;
    public View vGo;
    public EasterTaskView easterTaskView1;
    public EasterTaskView easterTaskView2;
    public EasterTaskView easterTaskView3;
    public EasterTaskView easterTaskView4;
    public EasterTaskView easterTaskView5;
    public EasterTaskView easterTaskView6;
    public EasterTaskView easterTaskView7;
    public View vRedeemPics;
    public View vRedeemPicsEgg;
    public View vRedeemWallpaper;
    public View vRedeemWallpaperEgg;
    public View vRedeemGreetingCard;
    public View vRedeemGreetingCardEgg;
    public View loadingView;
    public LottieAnimationView lottieView;
    /**
     * showTaskDetail checks this set and does not open the detail dialog for any task ID present
     * here; the LinkedHashSet keeps IDs in insertion order.
     */
    public final LinkedHashSet<String> processingTaskIds = new LinkedHashSet();
    /**
     * One controller serves the whole fragment: onCreate loads it with no callback, it is marked
     * active only between onResume and onPause, onDestroyView destroys it, and make-up check-ins
     * load it again with a callback.
     */
    public AdSpaceConfig loadController = AdSpaceRegistry.getHintSpace();

    /**
     * A single final instance is used so that the register call in onStart and the unregister call
     * in onStop refer to the same listener object.
     */
    public final EasterPrefsChangeListener preferenceListener = new EasterPrefsChangeListener(this);

    public final ClickHandler4 actionHandler = new ClickHandler4(this, 20);

    /**
     * Maps a zero-based index to a day view, 0 to checkInDayView1 through 9 to checkInDayView10;
     * any other index returns null, which callers check, while a valid index whose view is not yet
     * bound throws.
     */
    public final EasterCheckInDayView getCheckInDayView(int i) {
        switch (i) {
            case 0:
                EasterCheckInDayView easterCheckInDayView = checkInDayView1;
                if (easterCheckInDayView != null) {
                    return easterCheckInDayView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView1");
                throw null;
            case 1:
                EasterCheckInDayView easterCheckInDayView2 = checkInDayView2;
                if (easterCheckInDayView2 != null) {
                    return easterCheckInDayView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView2");
                throw null;
            case 2:
                EasterCheckInDayView easterCheckInDayView3 = checkInDayView3;
                if (easterCheckInDayView3 != null) {
                    return easterCheckInDayView3;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView3");
                throw null;
            case 3:
                EasterCheckInDayView easterCheckInDayView4 = checkInDayView4;
                if (easterCheckInDayView4 != null) {
                    return easterCheckInDayView4;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView4");
                throw null;
            case 4:
                EasterCheckInDayView easterCheckInDayView5 = checkInDayView5;
                if (easterCheckInDayView5 != null) {
                    return easterCheckInDayView5;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView5");
                throw null;
            case 5:
                EasterCheckInDayView easterCheckInDayView6 = checkInDayView6;
                if (easterCheckInDayView6 != null) {
                    return easterCheckInDayView6;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView6");
                throw null;
            case 6:
                EasterCheckInDayView easterCheckInDayView7 = checkInDayView7;
                if (easterCheckInDayView7 != null) {
                    return easterCheckInDayView7;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView7");
                throw null;
            case 7:
                EasterCheckInDayView easterCheckInDayView8 = checkInDayView8;
                if (easterCheckInDayView8 != null) {
                    return easterCheckInDayView8;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView8");
                throw null;
            case 8:
                EasterCheckInDayView easterCheckInDayView9 = checkInDayView9;
                if (easterCheckInDayView9 != null) {
                    return easterCheckInDayView9;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView9");
                throw null;
            case 9:
                EasterCheckInDayView easterCheckInDayView10 = checkInDayView10;
                if (easterCheckInDayView10 != null) {
                    return easterCheckInDayView10;
                }
                Intrinsics.throwUninitializedPropertyAccessException("checkInDayView10");
                throw null;
            default:
                return null;
        }
    }

    /**
     * Same mapping for the seven task views, 0 to easterTaskView1 through 6 to easterTaskView7;
     * updateRedeemState treats 0-2, 3-5 and 6 as the three reward groups, and the greeting-card
     * redemption reads the task at index 6.
     */
    public final EasterTaskView getEasterTaskView(int i) {
        switch (i) {
            case 0:
                EasterTaskView easterTaskView = easterTaskView1;
                if (easterTaskView != null) {
                    return easterTaskView;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView1");
                throw null;
            case 1:
                EasterTaskView easterTaskView2 = this.easterTaskView2;
                if (easterTaskView2 != null) {
                    return easterTaskView2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView2");
                throw null;
            case 2:
                EasterTaskView easterTaskView3 = this.easterTaskView3;
                if (easterTaskView3 != null) {
                    return easterTaskView3;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView3");
                throw null;
            case 3:
                EasterTaskView easterTaskView4 = this.easterTaskView4;
                if (easterTaskView4 != null) {
                    return easterTaskView4;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView4");
                throw null;
            case 4:
                EasterTaskView easterTaskView5 = this.easterTaskView5;
                if (easterTaskView5 != null) {
                    return easterTaskView5;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView5");
                throw null;
            case 5:
                EasterTaskView easterTaskView6 = this.easterTaskView6;
                if (easterTaskView6 != null) {
                    return easterTaskView6;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView6");
                throw null;
            case 6:
                EasterTaskView easterTaskView7 = this.easterTaskView7;
                if (easterTaskView7 != null) {
                    return easterTaskView7;
                }
                Intrinsics.throwUninitializedPropertyAccessException("easterTaskView7");
                throw null;
            default:
                return null;
        }
    }

    // Records the check-in day, grants two eggs, plays the reward animation and logs the event.
    public static final void handleCheckIn(EasterFragment easterFragment, EasterCheckInDayView view, boolean normal) {
        // A detached fragment records nothing; the date set is read, extended and written back
        // whole, so checking in on a date already stored leaves the set unchanged but still grants
        // eggs below.
        FragmentActivity activity = easterFragment.getActivity();
        if (activity != null) {
            HashSet checkInDates = SetPrefsKt.getStringSet(activity, "pref2024EasterCheckInDateSet");
            checkInDates.add(view.getDate());
            SetPrefsKt.putStringSet(activity, "pref2024EasterCheckInDateSet", checkInDates);
            FragmentActivity activity2 = easterFragment.getActivity();
            if (activity2 != null) {
                // Read-modify-write of the stored count, so 5 stored eggs become 7.
                int e = SetPrefsKt.getInt(activity2, "pref2024EasterEggCount");
                SetPrefsKt.putInt(activity2, e + 2, "pref2024EasterEggCount");
            }
            LottieAnimationView lottieAnimationView = easterFragment.lottieView;
            if (lottieAnimationView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lottieView");
                throw null;
            }
            // Visibility 0 is View.VISIBLE; the animation view is shown before it plays.
            lottieAnimationView.setVisibility(0);
            LottieAnimationView lottieAnimationView2 = easterFragment.lottieView;
            if (lottieAnimationView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lottieView");
                throw null;
            }
            // A new RewardAnimatorListener is attached before playAnimation so it observes this
            // run.
            lottieAnimationView2.addAnimatorListener(new RewardAnimatorListener(easterFragment));
            LottieAnimationView lottieAnimationView3 = easterFragment.lottieView;
            if (lottieAnimationView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("lottieView");
                throw null;
            }
            lottieAnimationView3.playAnimation();
            // Redraws the tapped day after its date has been added to the stored set.
            view.refresh();
            Context context = EventTrackerHolder.appContext;
            Bundle bundle = new Bundle();
            // Searches indices 0-9 for the view equal to the tapped one and logs its one-based
            // position: checkInDayView3 matches index 2 and is logged as day 3, and a view with no
            // match is logged as -1.
            IntRange dayRange = new IntRange(0, 9);
            Object matchedDay = null;
            IntProgressionIterator it = dayRange.iterator();
            while (it.hasNext) {
                Object next = it.next();
                if (Intrinsics.areEqual(easterFragment.getCheckInDayView(((Number) next).intValue()), view)) {
                    matchedDay = next;
                    break;
                }
            }
            Integer num = (Integer) matchedDay;
            bundle.putInt("day", num != null ? 1 + num.intValue() : -1);
            // The day listener calls this with true for a direct tap; false marks a make-up
            // check-in in the log.
            bundle.putString("type", normal ? "checkin" : "makeup");
            AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
            EventTrackerHolder.Reporter.reportEvent(bundle, "EasterEvent_Checkin_onClick");
        }
    }

    // Returns the stored event start or end date as yyyy/MM/dd, or the built-in default when none is stored.
    public static String formatEventDate(FragmentActivity context, boolean isStart) {
        String str;
        long timestamp;
        // Both keys live in misc_prefs and hold seconds; 0, which getLong returns when the key is
        // absent, falls through to the built-in strings.
        if (isStart) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            timestamp = sharedPreferences.getLong("pref2023EasterStartAt", 0L);
        } else {
            SharedPreferences sharedPreferences2 = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            timestamp = sharedPreferences2.getLong("pref2023EasterEndAt", 0L);
        }
        if (timestamp != 0) {
            // The stored seconds are multiplied by 1000 because Date takes milliseconds; the
            // pattern pads month and day to two digits while the built-in strings do not, and
            // onViewCreated reads both forms through Integer.parseInt, so only the slash-separated
            // layout matters.
            str = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(timestamp * 1000));
            Intrinsics.checkNotNullExpressionValue(str, "{\n            val curren\u2026at(currentDate)\n        }");
        } else {
            str = isStart ? "2023/3/23" : "2023/4/1";
        }
        return str;
    }

    /**
     * Opens the confirmation dialog for one reward key, but only if that key is not already
     * redeemed and the stored egg count covers its cost; otherwise it returns silently or shows
     * the not-enough toast.
     */
    public final void showRedeemConfirm(String str) {
        boolean z;
        int i;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Context context = getActivity();
        if (context == null) {
            z = false;
        } else {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
            // A key already in the redeemed set ends the method here with no feedback to the user.
            z = new HashSet(SetPrefsKt.getStringSet(sharedPreferences, "pref2024EasterRedeemSet")).contains(str);
        }
        if (z) {
            return;
        }
        // Egg cost of each reward
        int hashCode = str.hashCode();
        // String.hashCode picks a branch and equals confirms it, so a different key with a
        // colliding hash still costs 0; redeem_pic and redeem_wallpaper cost 20,
        // redeem_greeting_card 30, and any other key 0.
        if (hashCode == -1468567777) {
            i = str.equals("redeem_wallpaper") ? 20 : 0;
        } else if (hashCode == -1240434189) {
            i = str.equals("redeem_greeting_card") ? 30 : 0;
        } else {
            i = (hashCode == 1829071975 && str.equals("redeem_pic")) ? 20 : 0;
        }
        FragmentActivity activity2 = getActivity();
        // A detached fragment counts as not having enough eggs; a cost of 0 passes for any
        // non-negative count.
        boolean z2 = activity2 != null && SetPrefsKt.getInt(activity2, "pref2024EasterEggCount") >= i;
        if (!z2) {
            int defaultDuration = ToastHelper.DEFAULT_DURATION;
            ToastHelper.Companion.makeText(activity, R.string.easter_not_enough, 1).show();
            return;
        }
        // setCancelable(false) stops back presses and outside taps from dismissing it, so it
        // closes only through its own buttons.
        RedeemConfirmDialog confirmDialog = new RedeemConfirmDialog();
        confirmDialog.setCancelable(false);
        Bundle arguments = new Bundle();
        arguments.putInt("count", i);
        arguments.putString("from", "easter");
        confirmDialog.setArguments(arguments);
        confirmDialog.listener = new RedeemConfirmDialog.Listener() {
            @Override
            public final void onConfirm() {
                int e;
                FragmentActivity activity3 = EasterFragment.this.getActivity();
                // The count is read again at confirm time because it may have changed while the
                // dialog was open, and it is lowered only if it still covers the cost: 25 eggs
                // with cost 20 leave 5, while 15 eggs leave the count as it is.
                if (activity3 != null && (e = SetPrefsKt.getInt(activity3, "pref2024EasterEggCount")) >= i) {
                    SetPrefsKt.putInt(activity3, e - i, "pref2024EasterEggCount");
                }
                EasterFragment easterFragment = EasterFragment.this;
                String str2 = str;
                FragmentActivity activity4 = easterFragment.getActivity();
                if (activity4 != null) {
                    // The key then joins the redeemed set, which both the early return in
                    // showRedeemConfirm and updateRedeemState read.
                    HashSet redeemed = SetPrefsKt.getStringSet(activity4, "pref2024EasterRedeemSet");
                    redeemed.add(str2);
                    SetPrefsKt.putStringSet(activity4, "pref2024EasterRedeemSet", redeemed);
                    // For the greeting card, the ID of the task shown at index 6 is stored under
                    // its own key; a null view, brief or ID anywhere in the chain skips that
                    // write.
                    if (Intrinsics.areEqual(str2, "redeem_greeting_card")) {
                        EasterTaskView easterTaskView = easterFragment.getEasterTaskView(6);
                        if (easterTaskView != null) {
                            PaintingTaskBrief taskBrief = easterTaskView.getTaskBrief();
                            if (taskBrief != null) {
                                String id = taskBrief.getId();
                                if (id != null) {
                                    SetPrefsKt.putString(activity4, "pref2024EasterGreetingCardTaskId", id);
                                }
                            }
                        }
                    }
                }
                // Refreshing now disables the redeemed reward's views and unlocks its tasks
                // without waiting for another trigger.
                EasterFragment.this.updateRedeemState();
                Context context2 = EventTrackerHolder.appContext;
                Bundle bundle = new Bundle();
                String str3 = str;
                int hashCode2 = str3.hashCode();
                // Maps the reward key to the logged button name: redeem_pic to reward1,
                // redeem_wallpaper to reward2, redeem_greeting_card to reward3, and anything else
                // to an empty string.
                String button = hashCode2 != -1468567777 ? hashCode2 != -1240434189 ? (hashCode2 == 1829071975 && str3.equals("redeem_pic")) ? "reward1" : "" : str3.equals("redeem_greeting_card") ? "reward3" : "" : str3.equals("redeem_wallpaper") ? "reward2" : "";
                bundle.putString("button", button);
                AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(bundle, "EasterEvent_redeem_onClick");
            }
        };
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The child fragment manager ties the dialog to this fragment rather than to the activity.
        confirmDialog.show(childFragmentManager, "redeem_confirm");
    }

    public final void showTaskDetail(PaintingTaskBrief paintingTaskBrief) {
        // isAdded guards getChildFragmentManager, which throws when the fragment is not attached.
        if (isAdded()) {
            String id = paintingTaskBrief.getId();
            TaskDetailDialogFragment dialog;
            // An ID already in processingTaskIds only logs a message and opens nothing.
            if (processingTaskIds.contains(id)) {
                TaskLogger.logMessage("Task ", id, " is in processing.", TAG);
            } else {
                String str = TaskDetailDialogFragment.TAG;
                dialog = TaskDetailDialogFragment.Companion.newInstance(id, paintingTaskBrief, 2);
                // Made non-cancelable, like the redeem dialog, so back and outside taps do not
                // close it.
                dialog.setCancelable(false);
                FragmentManager childFragmentManager = getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                dialog.show(childFragmentManager, "task_detail_dialog");
            }
        }
    }

    /**
     * Formats the stored egg count into easter_own_count and puts it in tvOwn; a detached fragment
     * leaves the text unchanged.
     */
    public final void updateOwnCount() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        String string = getString(R.string.easter_own_count, new Object[] { Integer.valueOf(SetPrefsKt.getInt(activity, "pref2024EasterEggCount"))});
        TextView textView = tvOwn;
        if (textView != null) {
            textView.setText(string);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvOwn");
            throw null;
        }
    }

    /**
     * Derives button state and task locks from the redeemed set: while a key is absent, its row
     * and egg views stay enabled and its tasks locked, and once the key is present they are
     * disabled and unlocked.
     */
    public final void updateRedeemState() {
        Context context = getActivity();
        if (context == null) {
            return;
        }

        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        HashSet hashSet = new HashSet(SetPrefsKt.getStringSet(sharedPreferences, "pref2024EasterRedeemSet"));
        boolean contains = hashSet.contains("redeem_pic");
        View view = vRedeemPics;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemPics");
            throw null;
        }
        view.setEnabled(!contains);
        View view2 = vRedeemPicsEgg;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemPicsEgg");
            throw null;
        }
        view2.setEnabled(!contains);
        int i = 0;
        // Tasks 0-2 belong to redeem_pic, 3-5 to redeem_wallpaper and 6 to redeem_greeting_card;
        // an index outside getEasterTaskView's 0-6 returns null and its lock step is skipped.
        while (i < 3) {
            int i2 = i + 1;
            EasterTaskView easterTaskView = getEasterTaskView(i);
            if (easterTaskView != null) {
                easterTaskView.setLock(!contains);
            }
            i = i2;
        }
        boolean contains2 = hashSet.contains("redeem_wallpaper");
        View view3 = vRedeemWallpaper;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemWallpaper");
            throw null;
        }
        view3.setEnabled(!contains2);
        View view4 = vRedeemWallpaperEgg;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemWallpaperEgg");
            throw null;
        }
        view4.setEnabled(!contains2);
        int i3 = 3;
        while (i3 < 6) {
            int i4 = i3 + 1;
            EasterTaskView easterTaskView2 = getEasterTaskView(i3);
            if (easterTaskView2 != null) {
                easterTaskView2.setLock(!contains2);
            }
            i3 = i4;
        }
        boolean contains3 = hashSet.contains("redeem_greeting_card");
        View view5 = vRedeemGreetingCard;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemGreetingCard");
            throw null;
        }
        view5.setEnabled(!contains3);
        View view6 = vRedeemGreetingCardEgg;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemGreetingCardEgg");
            throw null;
        }
        view6.setEnabled(!contains3);
        EasterTaskView easterTaskView3 = getEasterTaskView(6);
        if (easterTaskView3 != null) {
            easterTaskView3.setLock(!contains3);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts loading with no callback as soon as the fragment is created, provided an activity
        // is present.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            this.loadController.load(activity, null);
        }
        Bundle arguments = getArguments();
        // Logs the show event only when the caller passed extra_from, and includes that value in
        // the event.
        if (arguments != null) {
            String string = arguments.getString("extra_from");
            if (string != null) {
                Context context = EventTrackerHolder.appContext;
                Bundle g = BundleFactory.bundleOf("extra_from", string);
                AnalyticsUnit analyticsUnit = AnalyticsUnit.UNIT;
                EventTrackerHolder.Reporter.reportEvent(g, "EasterEvent_show");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_easter, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released together with the view; onCreate does not run again when a later view is
        // created, and only the make-up path calls load again.
        this.loadController.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // active is true only while the fragment is resumed.
        this.loadController.active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadController.active = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        EasterPrefsChangeListener listener = this.preferenceListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // getSharedPreferences on the application context returns the same instance for the same
        // name, so onStop unregisters from the object this call registered on.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        EasterPrefsChangeListener listener = this.preferenceListener;
        Intrinsics.checkNotNullParameter(listener, "listener");
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("misc_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026ME, Context.MODE_PRIVATE)");
        // This must pass the same listener instance as onStart; SharedPreferences keeps change
        // listeners only weakly, so the final field also keeps this one reachable while
        // registered.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override // com.ixvonix.lib.BaseFragment
    public void scrollToTop() {
        ScrollView scrollView = this.scrollView;
        if (scrollView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            throw null;
        }
        scrollView.scrollTo(0, 0);
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint({"StringFormatInvalid"})
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Without an activity nothing is bound, and any later use of the view fields would throw.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Every lookup must succeed: a missing ID fails the not-null check and a view of the wrong
        // class fails the cast.
        View findViewById = view.findViewById(R.id.scroll_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.scroll_view)");
        scrollView = (ScrollView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_date);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tv_date)");
        tvDate = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.check_in_day_1);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.check_in_day_1)");
        checkInDayView1 = (EasterCheckInDayView) findViewById3;
        View findViewById4 = view.findViewById(R.id.check_in_day_2);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.check_in_day_2)");
        checkInDayView2 = (EasterCheckInDayView) findViewById4;
        View findViewById5 = view.findViewById(R.id.check_in_day_3);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.check_in_day_3)");
        checkInDayView3 = (EasterCheckInDayView) findViewById5;
        View findViewById6 = view.findViewById(R.id.check_in_day_4);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.check_in_day_4)");
        checkInDayView4 = (EasterCheckInDayView) findViewById6;
        View findViewById7 = view.findViewById(R.id.check_in_day_5);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.check_in_day_5)");
        checkInDayView5 = (EasterCheckInDayView) findViewById7;
        View findViewById8 = view.findViewById(R.id.check_in_day_6);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById(R.id.check_in_day_6)");
        checkInDayView6 = (EasterCheckInDayView) findViewById8;
        View findViewById9 = view.findViewById(R.id.check_in_day_7);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById(R.id.check_in_day_7)");
        checkInDayView7 = (EasterCheckInDayView) findViewById9;
        View findViewById10 = view.findViewById(R.id.check_in_day_8);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "view.findViewById(R.id.check_in_day_8)");
        checkInDayView8 = (EasterCheckInDayView) findViewById10;
        View findViewById11 = view.findViewById(R.id.check_in_day_9);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "view.findViewById(R.id.check_in_day_9)");
        checkInDayView9 = (EasterCheckInDayView) findViewById11;
        View findViewById12 = view.findViewById(R.id.check_in_day_10);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "view.findViewById(R.id.check_in_day_10)");
        checkInDayView10 = (EasterCheckInDayView) findViewById12;
        View findViewById13 = view.findViewById(R.id.tv_own);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "view.findViewById(R.id.tv_own)");
        tvOwn = (AppCompatTextView) findViewById13;
        View findViewById14 = view.findViewById(R.id.cl_go_painting);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "view.findViewById(R.id.cl_go_painting)");
        vGo = findViewById14;
        View findViewById15 = view.findViewById(R.id.easter_task_1);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "view.findViewById(R.id.easter_task_1)");
        easterTaskView1 = (EasterTaskView) findViewById15;
        View findViewById16 = view.findViewById(R.id.easter_task_2);
        Intrinsics.checkNotNullExpressionValue(findViewById16, "view.findViewById(R.id.easter_task_2)");
        easterTaskView2 = (EasterTaskView) findViewById16;
        View findViewById17 = view.findViewById(R.id.easter_task_3);
        Intrinsics.checkNotNullExpressionValue(findViewById17, "view.findViewById(R.id.easter_task_3)");
        easterTaskView3 = (EasterTaskView) findViewById17;
        View findViewById18 = view.findViewById(R.id.easter_task_4);
        Intrinsics.checkNotNullExpressionValue(findViewById18, "view.findViewById(R.id.easter_task_4)");
        easterTaskView4 = (EasterTaskView) findViewById18;
        View findViewById19 = view.findViewById(R.id.easter_task_5);
        Intrinsics.checkNotNullExpressionValue(findViewById19, "view.findViewById(R.id.easter_task_5)");
        easterTaskView5 = (EasterTaskView) findViewById19;
        View findViewById20 = view.findViewById(R.id.easter_task_6);
        Intrinsics.checkNotNullExpressionValue(findViewById20, "view.findViewById(R.id.easter_task_6)");
        easterTaskView6 = (EasterTaskView) findViewById20;
        View findViewById21 = view.findViewById(R.id.easter_task_7);
        Intrinsics.checkNotNullExpressionValue(findViewById21, "view.findViewById(R.id.easter_task_7)");
        easterTaskView7 = (EasterTaskView) findViewById21;
        View findViewById22 = view.findViewById(R.id.ll_redeem_pictures);
        Intrinsics.checkNotNullExpressionValue(findViewById22, "view.findViewById(R.id.ll_redeem_pictures)");
        vRedeemPics = findViewById22;
        View findViewById23 = view.findViewById(R.id.iv_redeem_pic);
        Intrinsics.checkNotNullExpressionValue(findViewById23, "view.findViewById(R.id.iv_redeem_pic)");
        vRedeemPicsEgg = findViewById23;
        View findViewById24 = view.findViewById(R.id.ll_redeem_wallpaper);
        Intrinsics.checkNotNullExpressionValue(findViewById24, "view.findViewById(R.id.ll_redeem_wallpaper)");
        vRedeemWallpaper = findViewById24;
        View findViewById25 = view.findViewById(R.id.iv_redeem_wallpaper);
        Intrinsics.checkNotNullExpressionValue(findViewById25, "view.findViewById(R.id.iv_redeem_wallpaper)");
        vRedeemWallpaperEgg = findViewById25;
        View findViewById26 = view.findViewById(R.id.ll_redeem_greeting_card);
        Intrinsics.checkNotNullExpressionValue(findViewById26, "view.findViewById(R.id.ll_redeem_greeting_card)");
        vRedeemGreetingCard = findViewById26;
        View findViewById27 = view.findViewById(R.id.iv_redeem_greeting_card);
        Intrinsics.checkNotNullExpressionValue(findViewById27, "view.findViewById(R.id.iv_redeem_greeting_card)");
        vRedeemGreetingCardEgg = findViewById27;
        View findViewById28 = view.findViewById(R.id.lottie_easter_reward);
        Intrinsics.checkNotNullExpressionValue(findViewById28, "view.findViewById(R.id.lottie_easter_reward)");
        lottieView = (LottieAnimationView) findViewById28;
        View findViewById29 = view.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(findViewById29, "view.findViewById(R.id.loading)");
        loadingView = findViewById29;
        // Both dates come back as year/month/day text and are split on slashes into integers; the
        // start keeps all three parts because the day loop needs its year.
        String date = formatEventDate(activity, true);
        String date2 = formatEventDate(activity, false);
        Iterable<String> startParts = StringsKt.split(date, new String[] { "/"});
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(startParts, 10));
        for (String str : startParts) {
            arrayList.add(Integer.valueOf(Integer.parseInt(str)));
        }
        int intValue = ((Number) arrayList.get(0)).intValue();
        int intValue2 = ((Number) arrayList.get(1)).intValue();
        int intValue3 = ((Number) arrayList.get(2)).intValue();
        Iterable<String> endParts = StringsKt.split(date2, new String[] { "/"});
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(endParts, 10));
        for (String str2 : endParts) {
            arrayList2.add(Integer.valueOf(Integer.parseInt(str2)));
        }
        // Only the month and day of the end date are read; its year is never shown.
        int intValue4 = ((Number) arrayList2.get(1)).intValue();
        int intValue5 = ((Number) arrayList2.get(2)).intValue();
        AppCompatTextView appCompatTextView = tvDate;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            throw null;
        }
        // easter_date receives start month, start day, end month and end day, in that order.
        appCompatTextView.setText(getString(R.string.easter_date, new Object[] {
                Integer.valueOf(intValue2), Integer.valueOf(intValue3), Integer.valueOf(intValue4), Integer.valueOf(intValue5)}));
        // Each check-in view shows one consecutive day starting at the event start date
        int i = 0;
        while (i < 10) {
            int i2 = i + 1;
            final EasterCheckInDayView dayView = getCheckInDayView(i);
            if (dayView != null) {
                Calendar instance = Calendar.getInstance();
                // Calendar months are zero-based, hence the -1 here and the +1 below; add on field
                // 5 (DAY_OF_MONTH) carries across month ends, so a start on day 30 of a 31-day
                // month gives day 2 of the next month at index 3.
                instance.set(intValue, intValue2 - 1, intValue3, 0, 0, 0);
                instance.add(5, i);
                int i3 = instance.get(2) + 1;
                int i4 = instance.get(5);
                // month and day are set before refresh so that the view redraws with its own date.
                dayView.month = i3;
                dayView.day = i4;
                dayView.refresh();
                dayView.setListener(new EasterCheckInDayView.Listener() {
                    @Override
                    public final void onCheckIn(@NotNull EasterCheckInDayView checkedView, boolean normal) {
                        // A normal tap checks in at once; a make-up check-in first shows the
                        // loading view and goes through the load controller, whose
                        // MakeupCheckInCallback is given the activity and the tapped day view.
                        if (normal) {
                            handleCheckIn(EasterFragment.this, checkedView, true);
                        } else {
                            EasterFragment fragment = EasterFragment.this;
                            FragmentActivity parentActivity = fragment.getActivity();
                            if (parentActivity != null) {
                                View loading = fragment.loadingView;
                                if (loading == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                                    throw null;
                                }
                                loading.setVisibility(0);
                                fragment.loadController.load(parentActivity, new MakeupCheckInCallback(fragment, parentActivity, checkedView));
                            }
                        }
                    }
                });
            }
            i = i2;
        }
        View view2 = vGo;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vGo");
            throw null;
        }
        // The go-painting view and the three reward rows get listeners that hold this fragment;
        // the egg icon views are only enabled or disabled and get no listener here.
        view2.setOnClickListener(new ActionClickListener(4, this, activity));
        View view3 = vRedeemPics;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemPics");
            throw null;
        }
        view3.setOnClickListener(new ClickDispatcher5(this, 22));
        View view4 = vRedeemWallpaper;
        if (view4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemWallpaper");
            throw null;
        }
        view4.setOnClickListener(new DispatchingClickListener(this, 25));
        View view5 = vRedeemGreetingCard;
        if (view5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vRedeemGreetingCard");
            throw null;
        }
        view5.setOnClickListener(new FragmentClickListener(this, 1));
        // Shows the stored count and lock state right away, before any LiveData value arrives.
        updateOwnCount();
        updateRedeemState();
        FragmentActivity activity2 = getActivity();
        if (activity2 == null) {
            return;
        }
        // Debug builds pass a different task-set ID to the view model factory.
        String str3 = DeviceFeatures.isDebugMode() ? "ZrOAEMZHf0" : "9C95zi9p3S";
        Application application = activity2.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        EventTaskViewModelFactory factory = new EventTaskViewModelFactory(application, str3, null, 12);
        // Both observers use the view lifecycle owner, so they detach in onDestroyView and a
        // recreated view registers new ones instead of adding duplicates.
        new ViewModelProvider(this, factory).get(EventTaskViewModel.class).getData().observe(getViewLifecycleOwner(), new LiveDataSwitchObserver(this, 4));
        // The events model comes from the activity's ViewModelProvider and is therefore shared
        // across the activity, while the task model above is scoped to this fragment.
        LiveData liveData = new ViewModelProvider(activity2).get(ActivityEventViewModel.class).events;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(new EasterEventFunction(this)));
    }
}
