/*
 * Receives the end of the UGC picture fetch. On completion it hides the dialog's progress and
 * shares the file at ShareVideoTask's path; on failure it hides the progress and shows a toast.
 * The Disposable from onSubscribe is not kept.
 */
package com.ixvonix.lib;

import android.app.Activity;

import com.norsalix.art.activity.fragment.UgcPreviewDialogFragment;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.io.File;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

/** Ends the UGC share: the progress goes and the fetched picture goes to the share sheet. */
public final class ShareObserver implements CompletableObserver {
    public final Activity activity;
    public final UgcPreviewDialogFragment fragment;
    public ShareObserver(Activity activity, UgcPreviewDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        fragment.hideProgress();
        // The file is found again from the brief rather than passed in. A null brief or a missing
        // file therefore ends quietly, with no share sheet.
        if (fragment.brief != null) {
            File file = ShareVideoTask.sharedFile(activity, fragment.brief);
            if (file.exists()) {
                ShareUtils.shareImage(activity, file);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.hideProgress();
        ToastHelper.makeText(activity, R.string.toast_message_failed_to_fetch_picture, ToastHelper.DEFAULT_DURATION).show();
    }
}
