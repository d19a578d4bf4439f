/*
 * Builds the chapter dialog's views in code and keeps the picture, props text and unlock button in
 * fields so refresh can redraw them. The chapter is not held; getEventInfo looks it up again from
 * the arguments on every use. After creation, a tap on the unlock button either advances the
 * chapter and redraws or, when too few props are collected, closes the dialog. Each show and each
 * successful unlock is reported to the event tracker.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.norsalix.art.model.CommonStoryEventInfo;
import com.norsalix.art.model.StoryChapterEventInfo;

/**
 * A story chapter: its picture over the chapter background, the story props collected against
 * those the next lock area needs, and an unlock button that opens the next area once enough are
 * collected (StoryChapterEventInfo.canUnlock / nextStep). A finished chapter shows its finish
 * picture. Pictures come from the chapter's StoryChapterEventInfo (story_*).
 */
public final class StoryChapterEventDialog extends BaseDialogFragment {
    public static final int REQUEST_CODE = 0;
    public static final String EXTRA_EVENT_KEY = "extra_event_key";
    public static final String EXTRA_FROM = "extra_from";

    @Nullable
    public TextView propsCount;
    @Nullable
    public ImageView unlockButton;
    @Nullable
    public ImageView eventImage;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the chapter key and the caller's source label in the arguments, which survive
         * fragment re-creation; getEventInfo and the show report read them back.
         */
        public static StoryChapterEventDialog newInstance(String eventKey, String from) {
            StoryChapterEventDialog dialog = new StoryChapterEventDialog();
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_EVENT_KEY, eventKey);
            bundle.putString(EXTRA_FROM, from);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    @Nullable
    public StoryChapterEventInfo getEventInfo() {
        // With no arguments the key is null; every caller here skips its work when the result is
        // null.
        String key = getArguments() != null ? getArguments().getString(EXTRA_EVENT_KEY) : null;
        return StoryChapterEventInfo.Companion.getEvent(key);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialog runs here, before onCreateView, so whatever it configures is in place when
        // the views are built.
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        StoryChapterEventInfo info = getEventInfo();
        FrameLayout root = new FrameLayout(context);
        ImageView background = new ImageView(context);
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background fills the root and is added first, so the centered column and the back
        // button draw above it.
        root.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        eventImage = new ImageView(context);
        eventImage.setAdjustViewBounds(true);
        column.addView(eventImage, new LinearLayout.LayoutParams((int) DisplayUtils.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT));

        propsCount = new TextView(context);
        propsCount.setTextColor(Color.WHITE);
        propsCount.setGravity(Gravity.CENTER);
        column.addView(propsCount, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        unlockButton = new ImageView(context);
        column.addView(unlockButton, new LinearLayout.LayoutParams((int) DisplayUtils.dpToPx(160f), (int) DisplayUtils.dpToPx(48f)));
        // The tap goes through onUnlockClick, which re-reads the chapter instead of using the info
        // captured here.
        unlockButton.setOnClickListener(v -> onUnlockClick());

        ImageView back = new ImageView(context);
        int backSize = (int) DisplayUtils.dpToPx(40f);
        root.addView(back, new FrameLayout.LayoutParams(backSize, backSize, Gravity.START | Gravity.TOP));
        // dismissAllowingStateLoss lets the back button close the dialog even after the activity
        // has saved its state.
        back.setOnClickListener(v -> dismissAllowingStateLoss());

        if (info != null) {
            // init is called on the chapter before any of its images are loaded.
            info.init();
            Glide.with(background).load(info.getStoryBg()).into(background);
            Glide.with(back).load(info.getStoryReturnButtonImg()).into(back);
        }
        // refresh needs the three view fields created above and returns early without them, so it
        // must run after they exist.
        refresh();
        String from = getArguments() != null ? getArguments().getString(EXTRA_FROM) : null;
        // A missing chapter reports an empty eventKey, and a missing source is reported as the
        // text "null" through String.valueOf.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", info != null ? String.valueOf(info.getId()) : "", "from", String.valueOf(from)), "StoryChapter_EventDialog_show");
        return root;
    }

    /** Opens the next lock area when enough props are collected. */
    public void onUnlockClick() {
        StoryChapterEventInfo info = getEventInfo();
        // refresh hides the button once every area is open; this guard also ignores a tap that
        // arrives after that.
        if (info == null || info.isCollectedAll()) {
            return;
        }
        if (info.canUnlock()) {
            // The chapter advances first, and refresh then redraws from its new state.
            info.nextStep();
            EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("eventKey", String.valueOf(info.getId())), "StoryChapter_Unlock_onClick");
            refresh();
        } else {
            // Not enough props yet: the chapter closes so more pictures can be painted.
            dismissAllowingStateLoss();
        }
    }

    /** Shows the props against the next area's need, and the finish picture once all is open. */
    public void refresh() {
        StoryChapterEventInfo info = getEventInfo();
        // Before the views exist, or when the chapter cannot be found, refresh does nothing.
        if (info == null || eventImage == null || propsCount == null || unlockButton == null) {
            return;
        }
        boolean finished = info.isCollectedAll();
        Glide.with(eventImage).load(finished ? info.getStoryFinishImg() : info.getStoryEventImg()).into(eventImage);
        // The collected count is the shared reward count from CommonStoryEventInfo, not a
        // per-chapter number: with 7 collected and a need of 10 the text reads "7 / 10".
        int collected = CommonStoryEventInfo.Companion_2.getCommonStoryEventInfo().getRewardCount();
        propsCount.setText(finished ? "" : collected + " / " + info.getNextStepNeeded());
        unlockButton.setVisibility(finished ? View.GONE : View.VISIBLE);
        // The button image follows canUnlock, the same test that decides in onUnlockClick whether
        // a tap advances the chapter or closes the dialog.
        Glide.with(unlockButton).load(info.canUnlock() ? info.getStoryUnlockButtonStateImg() : info.getStoryMoreButtonStateImg()).into(unlockButton);
    }
}
