/*
 * Builds the guide popup in code: a 300dp picture centered in the root, a read button near the
 * bottom and a close button in the top-end corner. Images are loaded only when the chapter key
 * from the arguments resolves. Both buttons dismiss the dialog and report which one was pressed;
 * only read also calls guideListener.
 */
package com.ixvonix.lib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.model.StoryChapterEventInfo;

/**
 * The guide of a new story chapter: the chapter's guide picture with a "read" button, which tells
 * guideListener to open the chapter, and a close button. Pictures come from the chapter's
 * StoryChapterEventInfo (story_guide_popups_*).
 */
public final class StoryChapterGuideDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_EVENT_ID = "extra_event_id";

    /** Told when the user chooses to read the chapter. */
    public interface GuideListener {
        void onConfirm();
    }

    @Nullable
    public GuideListener guideListener;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The key is stored under EXTRA_EVENT_ID, and onCreateView reads it back.
         */
        public static StoryChapterGuideDialog newInstance(String eventId) {
            StoryChapterGuideDialog dialog = new StoryChapterGuideDialog();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_EVENT_ID, eventId);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String eventId = getArguments() != null ? getArguments().getString(EXTRA_EVENT_ID) : null;
        // When info is null the views are still added and clickable, just without images.
        StoryChapterEventInfo info = StoryChapterEventInfo.Companion.getEvent(eventId);
        FrameLayout root = new FrameLayout(inflater.getContext());
        // Pixel sizes converted from dp: the picture is 300dp wide, the buttons are 48dp high and
        // the read button is 160dp wide.
        int size = (int) DisplayUtils.dpToPx(300f);
        int button = (int) DisplayUtils.dpToPx(48f);

        ImageView background = new ImageView(inflater.getContext());
        background.setAdjustViewBounds(true);
        root.addView(background, new FrameLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView read = new ImageView(inflater.getContext());
        FrameLayout.LayoutParams readParams = new FrameLayout.LayoutParams((int) DisplayUtils.dpToPx(160f), button, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        readParams.bottomMargin = (int) DisplayUtils.dpToPx(24f);
        root.addView(read, readParams);
        read.setOnClickListener(v -> {
            // The dismiss is requested before the listener runs.
            dismissAllowingStateLoss();
            if (guideListener != null) {
                guideListener.onConfirm();
            }
            // String.valueOf turns a missing key into the text "null" in the report.
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "read", "eventKey", String.valueOf(eventId)), "StoryChapter_GuideDialog_onClick");
        });

        ImageView close = new ImageView(inflater.getContext());
        root.addView(close, new FrameLayout.LayoutParams(button, button, Gravity.END | Gravity.TOP));
        close.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("button", "close", "eventKey", String.valueOf(eventId)), "StoryChapter_GuideDialog_onClick");
        });

        if (info != null) {
            Glide.with(background).load(info.getStoryGuidePopupsBg()).into(background);
            Glide.with(read).load(info.getStoryGuidePopupsReadImg()).into(read);
            Glide.with(close).load(info.getStoryGuidePopupsCloseImg()).into(close);
        }
        // The show event is reported each time the view is created.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", String.valueOf(eventId)), "StoryChapter_GuideDialog_show");
        return root;
    }
}
