/*
 * Coroutine body that refreshes a preview dialog's progress text from a task brief's resource
 * status. It stores the status on the fragment, sets the fragment's isDownloading flag, and writes
 * a percentage, a download label or a play label into tvProgress. create builds a fresh copy
 * capturing the same fragment, brief and activity. invoke runs that copy's body at once, since the
 * body never suspends.
 */
package com.ixvonix.lib;
import kotlinx.coroutines.CoroutineScope;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.norsalix.art.model.PaintingTaskBrief;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
        c = "com.norsalix.art.activity.fragment.UgcPreviewDialogFragment$updateStatus$1",
        f = "UgcPreviewDialogFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UgcStatusUpdateContinuation extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public UgcStatusUpdateContinuation(UgcPreviewDialogFragment fragment, PaintingTaskBrief brief, FragmentActivity activity, Continuation2<? super UgcStatusUpdateContinuation> continuation) {
        super(2, (Continuation2) continuation);
        this.fragment = fragment;
        this.brief = brief;
        this.activity = activity;
    }

    @Override
    @NotNull
    public final Continuation2<AnalyticsUnit> create(@Nullable Object value, @NotNull Continuation2<?> continuation) {
        // value is ignored, and each call returns a new instance with the same captured
        // references.
        return (Continuation2<AnalyticsUnit>) (Continuation2) new UgcStatusUpdateContinuation(fragment, brief, activity, (Continuation2) continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // The status is stored on the fragment first, so the switch and any later reader see the
        // same value.
        fragment.status = TaskResourceManager.getResourceStatus(brief);
        switch (fragment.status) {
            // Progress comes from the view model's downloadProgress, a LiveData holding another
            // LiveData of Integer. Any null link in that chain shows 0, so a missing view model
            // formats 0 into n_percentage.
            case Downloading:
                fragment.isDownloading = true;
                PaintingViewModel viewModel = fragment.downloadViewModel;
                LiveData progressData;
                Integer progressValue;
                if (viewModel == null || (progressData = (MutableLiveData) viewModel.downloadProgress.getValue()) == null
                        || (progressValue = (Integer) progressData.getValue()) == null) {
                    progressValue = 0;
                }
                int progress = progressValue;
                ((TextView) fragment.tvProgress).setText((CharSequence) fragment.getString(R.string.n_percentage, progress));
                break;
            // Downloaded and Ready both clear isDownloading and show the play label.
            case Downloaded:
                fragment.isDownloading = false;
                ((TextView) fragment.tvProgress).setText((CharSequence) activity.getString(R.string.ugc_preview_play));
                break;
            // None sets isDownloading to true. It shows the play label when the brief is the
            // user's own and the download label otherwise.
            case None:
                fragment.isDownloading = true;
                ((TextView) fragment.tvProgress).setText((CharSequence) activity.getString(!brief.getUgcOwn() ? R.string.ugc_preview_download : R.string.ugc_preview_play));
                break;
            case Ready:
                fragment.isDownloading = false;
                ((TextView) fragment.tvProgress).setText((CharSequence) activity.getString(R.string.ugc_preview_play));
                break;
            // Other statuses leave the flag and the text unchanged, though the status field has
            // already been updated above.
            default:
                break;
        }
        return AnalyticsUnit.UNIT;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // value goes through create, which casts it to CoroutineScope, so a first argument of
        // another type throws ClassCastException.
        return ((UgcStatusUpdateContinuation) (Object) create((CoroutineScope) value, (Continuation2) continuation)).invokeSuspend(AnalyticsUnit.UNIT);
    }

    public final UgcPreviewDialogFragment fragment;
    public final PaintingTaskBrief brief;
    public final FragmentActivity activity;
}
