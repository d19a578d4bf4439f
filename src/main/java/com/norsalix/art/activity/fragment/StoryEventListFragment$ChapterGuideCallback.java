/*
 * Opens the story chapter event dialog once the user confirms the chapter guide. The constructor
 * captures the event id, the list fragment and its host activity. onConfirm builds the dialog from
 * that id and the fragment's current source label, then shows it on the activity's fragment
 * manager under the tag story_chapter_event.
 */
package com.norsalix.art.activity.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norsalix.art.activity.fragment.BaseDialogFragment;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.StoryChapterEventDialog;
import com.ixvonix.lib.StoryChapterGuideDialog;

public final class StoryEventListFragment$ChapterGuideCallback implements StoryChapterGuideDialog.GuideListener {
    public final FragmentActivity activity;
    public final String eventId;
    public final StoryEventListFragment fragment;

    public StoryEventListFragment$ChapterGuideCallback(String eventId, StoryEventListFragment storyEventListFragment, FragmentActivity fragmentActivity) {
        this.eventId = eventId;
        this.fragment = storyEventListFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onConfirm() {
        int requestCode = StoryChapterEventDialog.REQUEST_CODE;
        String id = this.eventId;
        StoryEventListFragment storyEventListFragment = this.fragment;
        // This is the same dialog and tag that StoryEventListFragment.showEventDialog opens for
        // chapter events, but here no dismiss listener is attached.
        BaseDialogFragment chapterDialog = StoryChapterEventDialog.Companion.newInstance(id, storyEventListFragment.getFromSource());
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "parentActivity.supportFragmentManager");
        chapterDialog.show(supportFragmentManager, "story_chapter_event");
    }
}
