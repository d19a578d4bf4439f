/*
 * Fills the preview dialog once the task-load Single delivers a PaintingTaskBrief on the main
 * thread. onSuccess stores the brief on the fragment and shows delete or report depending on
 * ownership. It then sets the like icon and count, the creation time and the owner's name and
 * avatar, and finally sets isDownloading and the progress label from the fragment's status. For
 * the like count, the copy held in PaintingTaskStore for the same task id is preferred over the
 * delivered one. Errors are dropped, so a failed load leaves the dialog as laid out.
 */
package com.norsalix.art.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.Disposable;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.DebugLog;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.PaintingTaskStore;
import com.ixvonix.lib.PaintingViewModel;
import com.ixvonix.lib.RxObserver;
import com.ixvonix.lib.StringBuilders;
import com.ixvonix.lib.StringUtils2;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.Owner;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;

import org.jetbrains.annotations.NotNull;

/**
 * TaskLoadCallback — RxObserver
 *
 * Handles the result of the LoadTaskCallable Rx subscription.
 * Sets brief, updates ivLike, populates tvLikeCount / tvCreateTime / owner info,
 * and drives the download button label based on resource status.
 */
public final class TaskLoadCallback implements RxObserver {

    private final UgcPreviewDialogFragment fragment;
    private final FragmentActivity activity;
    /**
     * The id given to the loader; used here only to look up the stored copy.
     */
    private final String taskId;

    public TaskLoadCallback(FragmentActivity activity, UgcPreviewDialogFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
        this.activity = activity;
    }

    /**
     * Nothing is needed at subscription; the Disposable is not kept by this observer.
     */
    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @Override
    public void onSuccess(Object obj) {
        // The Single must emit a PaintingTaskBrief; anything else fails this cast.
        PaintingTaskBrief task = (PaintingTaskBrief) obj;
        // Kept on the fragment so ReportUgcCoroutine can later recalculate its id.
        fragment.brief = task;
        View view = fragment.tvDelete;
        // A view field still null here ends onSuccess with an exception, through Intrinsics or the
        // throw null that follows; the same guard precedes each view below.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvDelete");
            throw null;
        }
        // Owners see the delete button and lose the report icon; others get the reverse.
        view.setVisibility(task.getUgcOwn() ? View.VISIBLE : View.GONE);
        View view2 = fragment.ivReport;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivReport");
            throw null;
        }
        // INVISIBLE rather than GONE, so the report icon keeps its space in the layout for owners.
        view2.setVisibility(task.getUgcOwn() ? View.INVISIBLE : View.VISIBLE);
        // The icon follows the delivered task, while the count below follows the stored copy when
        // one exists.
        if (task.getUgcLiked()) {
            AppCompatImageView appCompatImageView = fragment.ivLike;
            if (appCompatImageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivLike");
                throw null;
            }
            appCompatImageView.setImageResource(R.drawable.ic_like_liked);
        } else {
            AppCompatImageView appCompatImageView2 = fragment.ivLike;
            if (appCompatImageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("ivLike");
                throw null;
            }
            appCompatImageView2.setImageResource(R.drawable.ic_like_normal);
        }
        // Prefer the locally stored copy for the like state and count
        PaintingTaskBrief findBrief = PaintingTaskStore.findTaskBrief(this.taskId);
        if (findBrief == null) {
            findBrief = task;
        }
        boolean ugcLiked = findBrief.getUgcLiked();
        int likes = findBrief.getLikes();
        // The shown count adds one when liked: stored likes of 7 with ugcLiked true display 8, and
        // with false display 7.
        if (ugcLiked) {
            likes++;
        }
        TextView textView = fragment.tvLikeCount;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvLikeCount");
            throw null;
        }
        textView.setText(String.valueOf(likes));
        TextView textView2 = fragment.tvCreateTime;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCreateTime");
            throw null;
        }
        // The text comes from the delivered task, not the stored copy.
        textView2.setText(task.getCreatedTimeFormattedString());
        Owner owner = task.getOwner();
        // Without an owner, the name and avatar keep whatever the layout shows.
        if (owner != null) {
            UgcPreviewDialogFragment ugcPreviewDialogFragment = fragment;
            FragmentActivity fragmentActivity = activity;
            TextView textView3 = ugcPreviewDialogFragment.tvOwnerName;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvOwnerName");
                throw null;
            }
            textView3.setText(owner.getName());
            // The avatar is loaded only when non-empty and the activity is neither finishing nor
            // destroyed. Its size is taken from the view's current width and height.
            if (!StringUtils2.isEmpty(owner.getAvatar()) && NetworkUtils.isUsable(fragmentActivity)) {
                RequestBuilder override = (RequestBuilder) Glide.with(fragmentActivity).load(owner.getAvatar()).override(ugcPreviewDialogFragment.ivOwnerImage.getWidth(), ugcPreviewDialogFragment.ivOwnerImage.getHeight());
                AppCompatImageView appCompatImageView3 = ugcPreviewDialogFragment.ivOwnerImage;
                if (appCompatImageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ivOwnerImage");
                    throw null;
                }
                override.into(appCompatImageView3);
            }
        }
        DebugLog.logDebug(UgcPreviewDialogFragment.TAG, StringBuilders.create("status = ").append(fragment.status).toString());
        // Branches on the fragment's status, which starts as None; a status outside the four
        // handled ones leaves the flag and label unchanged.
        int ordinal = fragment.status.ordinal();
        if (ordinal == ResourceStatus.None.ordinal()) {
            fragment.isDownloading = true;
            TextView textView4 = fragment.tvProgress;
            if (textView4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            // Not yet downloaded: non-owners are offered download, owners get the play label.
            textView4.setText(activity.getString(!task.getUgcOwn() ? R.string.ugc_preview_download : R.string.ugc_preview_play));
        } else if (ordinal == ResourceStatus.Downloading.ordinal()) {
            fragment.isDownloading = true;
            PaintingViewModel paintingViewModel = fragment.downloadViewModel;
            // The percentage comes from the download view model's live data; a missing model, live
            // data or value all fall back to 0.
            MutableLiveData mutableLiveData = paintingViewModel != null ? (MutableLiveData) paintingViewModel.downloadProgress.getValue() : null;
            Number number = mutableLiveData != null ? (Integer) mutableLiveData.getValue() : null;
            int intValue = number != null ? number.intValue() : 0;
            TextView textView5 = fragment.tvProgress;
            if (textView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            // For example, a stored progress of 42 is formatted with n_percentage and 42.
            textView5.setText(fragment.getString(R.string.n_percentage, Integer.valueOf(intValue)));
        } else if (ordinal == ResourceStatus.Downloaded.ordinal()) {
            // Downloaded and Ready both clear isDownloading and offer play.
            fragment.isDownloading = false;
            TextView textView6 = fragment.tvProgress;
            if (textView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            textView6.setText(activity.getString(R.string.ugc_preview_play));
        } else if (ordinal == ResourceStatus.Ready.ordinal()) {
            fragment.isDownloading = false;
            TextView textView7 = fragment.tvProgress;
            if (textView7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvProgress");
                throw null;
            }
            textView7.setText(activity.getString(R.string.ugc_preview_play));
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {
        // Load errors are ignored.
    }
}
