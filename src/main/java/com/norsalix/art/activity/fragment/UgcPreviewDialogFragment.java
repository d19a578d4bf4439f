/*
 * A non-cancelable preview dialog for a user-made painting, created through Factory.newInstance
 * with the task id and preview URL in its arguments. onViewCreated binds the widgets and starts an
 * Rx load of the task on the IO scheduler, whose result TaskLoadCallback writes back into the
 * public fields and views. It also loads the preview image with Glide and attaches the click
 * listeners. The callbacks in this package share this public state: pendingAction, brief, the
 * widgets, status and isDownloading. A sign-in result arriving in onActivityResult is passed to
 * LoginResultCallback, and dismissAllowingStateLoss also hides the progress view and disposes the
 * stored subscription.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.AndroidSchedulers;
import com.ixvonix.lib.ClickDispatcher3;
import com.ixvonix.lib.ClickHandler5;
import com.ixvonix.lib.DeleteClickListener;
import com.ixvonix.lib.Disposable;
import com.ixvonix.lib.LikeClickListener;
import com.ixvonix.lib.LoadTaskCallable;
import com.ixvonix.lib.NetworkUtils;
import com.ixvonix.lib.NewsClickActionD;
import com.ixvonix.lib.ObservableCallable;
import com.ixvonix.lib.ObserveOnSingle;
import com.ixvonix.lib.PaintingViewModel;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.ClickDispatcher4;
import io.reactivex.Scheduler;
import com.ixvonix.lib.SchedulerProvider;
import com.ixvonix.lib.PreferenceLogger;
import io.reactivex.Single;
import com.ixvonix.lib.BundleFactory;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.model.ResourceStatus;
import com.norsalix.art.view.LoadingView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UgcPreviewDialogFragment extends BaseDialogFragment {

    /**
     * Compared with "click_delete_button" and "click_upload_button" by LoginResultCallback, and
     * set to null after either sign-in result.
     */
    @Nullable
    public String pendingAction;

    /** Gives the dialog its transparent, title-less style (BaseDialogFragment.initDialog, then the theme). */
    public void applyStyle() {
        super.initDialog();
        setStyle(STYLE_NO_TITLE, R.style.TransparentTheme);
    }

    // Widgets
    public AppCompatTextView tvProgress, tvOwnerName, tvCreateTime, tvLikeCount, tvDelete;
    /**
     * These views are null until onViewCreated binds them, and stay null if the fragment had no
     * activity then.
     */
    public AppCompatImageView ivCancel, ivPreview, ivOwnerImage, ivLike, ivReport, ivShare;
    /**
     * hideProgress uses this without a null check.
     */
    public LoadingView progressView;

    // Data
    @Nullable
    public PaintingTaskBrief brief;
    @Nullable
    public Listener listener;

    /**
     * May be null; TaskLoadCallback then shows 0 percent for a download in progress.
     */
    @Nullable
    public PaintingViewModel downloadViewModel;
    @NotNull
    public ResourceStatus status = ResourceStatus.None;

    /**
     * True after TaskLoadCallback sees None or Downloading, false for Downloaded or Ready.
     */
    public boolean isDownloading;
    /**
     * Disposed, when set, by dismissAllowingStateLoss.
     */
    @Nullable
    public Disposable disposable;

    @NotNull
    public final ClickDispatcher4 progressClickListener = new ClickDispatcher4(this, 11);

    /**
     * Used by both sign-in delete callbacks to ask before deleting. Nothing is shown if the
     * fragment has no activity or fragment manager. The dialog is not cancelable, and its answer
     * goes to a UgcDeleteListener for the task id.
     */
    public static void showDeleteConfirm(UgcPreviewDialogFragment fragment, String taskId) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                DeleteConfirmDialogFragment dialog = new DeleteConfirmDialogFragment();
                dialog.setCancelable(false);
                dialog.listener = new UgcDeleteListener(activity, fragment, taskId);
                dialog.show(fragmentManager, "ugc_delete_confirm");
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The base dismissal runs first; then the progress view is hidden and any stored
        // subscription is disposed.
        super.dismissAllowingStateLoss();
        hideProgress();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void hideProgress() {
        progressView.setVisibility(View.GONE);
    }

    /**
     * Reported only when the arguments carry key_id, with that id as cardName and the action as
     * btn_text.
     */
    public void sendClickEvent(String action) {
        Bundle args = getArguments();
        if (args != null) {
            String taskId = args.getString("key_id");
            if (taskId != null) {
                EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("cardName", taskId, "btn_text", action), "UGC_ImageMessage_onClick");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        FragmentActivity activity;

        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, and among OK results only request code 114 is
        // handled.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 114:
                activity = getActivity();
                if (activity == null) {
                    return;
                }
                Bundle args = getArguments();
                String taskId = null;
                if (args != null) {
                    taskId = args.getString("key_id");
                }
                // A missing key_id becomes an empty task id rather than null.
                if (taskId == null) {
                    taskId = "";
                }
                PreferenceLogger.handleSignInResult(activity, data, new LoginResultCallback(activity, this, taskId));
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is done here in onCreate after
        // the base call.
        applyStyle();
        EventTrackerHolder.Reporter.reportSimpleEvent("UGC_ImageMessage_onCreate");
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_ugc_preview, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window, 1);
            }
        }
        return layout;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        String PREVIEW;
        super.onViewCreated(view, savedInstanceState);

        final FragmentActivity activity2 = getActivity();
        // Without an activity nothing is bound, no load starts and the widget fields stay null.
        if (activity2 == null) {
            return;
        }

        ivPreview = view.findViewById(R.id.iv_preview);
        tvProgress = view.findViewById(R.id.tv_progress);
        tvDelete = view.findViewById(R.id.tv_delete);
        ivCancel = view.findViewById(R.id.iv_cancel);
        ivOwnerImage = view.findViewById(R.id.iv_owner_image);
        tvOwnerName = view.findViewById(R.id.tv_name);
        tvCreateTime = view.findViewById(R.id.tv_create_time);
        ivLike = view.findViewById(R.id.iv_like);
        tvLikeCount = view.findViewById(R.id.tv_like_count);
        ivReport = view.findViewById(R.id.iv_report);
        ivShare = view.findViewById(R.id.iv_share);
        progressView = view.findViewById(R.id.progress_view);

        ClickHandler5 clickHandler5 = new ClickHandler5(this, 13);
        ivCancel.setOnClickListener(clickHandler5);

        String taskId;
        Bundle args = getArguments();
        // Same empty-string fallback as in onActivityResult; the empty id is still used for the
        // load and the listeners.
        if (args == null || (taskId = args.getString("key_id")) == null) {
            taskId = "";
        }
        // Load the task on the IO scheduler and deliver it on the main thread
        Single subscribed = new ObservableCallable<>(new LoadTaskCallable(this, taskId)).subscribeOn(SchedulerProvider.io);
        Scheduler mainThread = AndroidSchedulers.mainThread();
        new ObserveOnSingle<>(subscribed, mainThread).subscribe(new TaskLoadCallback(activity2, this, taskId));

        Bundle args2 = getArguments();
        // key_preview defaults to an empty string, which skips the image request below.
        if (args2 == null || (PREVIEW = args2.getString("key_preview", "")) == null) {
            PREVIEW = "";
        }
        // The preview is requested only for a non-empty URL while the activity is neither finishing
        // nor destroyed; otherwise the image view stays as laid out.
        if (PREVIEW.length() > 0 && NetworkUtils.isUsable(activity2)) {
            ((RequestBuilder) Glide.with(activity2).load(PREVIEW)
                    .override(ivPreview.getWidth(), ivPreview.getHeight()))
                    .into(ivPreview);
        }

        tvProgress.setOnClickListener(this.progressClickListener);
        // The delete and report listeners get the task id; the like and share listeners only get
        // the fragment.
        tvDelete.setOnClickListener(new DeleteClickListener(activity2, this, taskId));
        ivLike.setOnClickListener(new LikeClickListener(this, 0));
        ivReport.setOnClickListener(new NewsClickActionD(12, this, taskId));
        ivShare.setOnClickListener(new ClickDispatcher3(this, 11));
    }

    /** Told when the user chose to paint the previewed picture ("play"). */
    public interface Listener {
        void onPreviewConfirmed();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public static final class Factory {
        /**
         * The arguments written here are read back: key_id in onViewCreated, onActivityResult and
         * sendClickEvent, and key_preview in onViewCreated; the preview comes from
         * getPreview(false, true).
         */
        @NotNull
        public static UgcPreviewDialogFragment newInstance(@NotNull PaintingTaskBrief task) {
            UgcPreviewDialogFragment fragment = new UgcPreviewDialogFragment();
            // Back presses and outside touches do not close the dialog.
            fragment.setCancelable(false);

            Bundle bundle = new Bundle();
            String taskId = task.getId();
            String preview = task.getPreview(false, true);

            bundle.putString("key_id", taskId);
            bundle.putString("key_preview", preview);

            fragment.setArguments(bundle);
            return fragment;
        }
    }


    static {
        // TAG is the class's simple name and serves as the debug log tag for the callbacks in this
        // package.
        String simpleName = UgcPreviewDialogFragment.class.getSimpleName();
        TAG = simpleName;

    }

    public static final String TAG;
}
