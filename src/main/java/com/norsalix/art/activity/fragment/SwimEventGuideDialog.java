package com.norsalix.art.activity.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.ixvonix.lib.SetPrefsKt;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.model.Event;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * How the swim event's shells are earned, shown the first time "get shells" is tapped on the swim
 * event (ClickHandler2 action 11); its button closes it and tells the callback.
 */
public final class SwimEventGuideDialog extends BaseDialogFragment {
    private static final String GUIDE_SHOWN_KEY = "prefSwimEventGuideShown";

    public interface Callback {
        void onGuideConfirmed();
    }

    @Nullable
    public Callback callback;

    /** Whether the guide was already shown once. */
    public static boolean isGuideShown() {
        return SetPrefsKt.getBoolean(GUIDE_SHOWN_KEY, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.swim_event_guide_message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onGuideConfirmed();
                        }
                    }
                })
                .create();
    }

    /**
     * After the first guide: records it as shown, then does what "get shells" does once the guide
     * is known: opens the swim event's list on the main screen and closes the event window.
     */
    public static final class GuideCallback implements Callback {
        public final SwimEventFragment fragment;
        public final SwimEventGuideDialog guideDialog;
        public final FragmentActivity activity;

        public GuideCallback(SwimEventFragment fragment, SwimEventGuideDialog guideDialog, FragmentActivity activity) {
            this.fragment = fragment;
            this.guideDialog = guideDialog;
            this.activity = activity;
        }

        @Override
        public void onGuideConfirmed() {
            SetPrefsKt.putBoolean(GUIDE_SHOWN_KEY, true);
            if (activity instanceof PaintingTaskListActivity) {
                activity.startActivity(PaintingTaskListActivity.IntentFactory.createIntent(activity, null, Event.Companion.getSWIM_EVENT().getKey(), null));
            }
            fragment.dismissAllowingStateLoss();
        }
    }
}
