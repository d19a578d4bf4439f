/*
 * Racing-event dialog that picks between two layouts, depending on whether FuriousRacingEventInfo
 * reports every task finished. It keeps that answer in finishedAllTasks. onViewCreated builds a
 * TaskListViewModel and observes its task list through an ObserverAdapter around a
 * PreviewImageHandler. That handler reads finishedAllTasks to decide whether to show a preview. It
 * then binds the go button's click handler and reports which variant was shown.
 */
package com.norsalix.art.activity.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ClickHandler4;
import com.ixvonix.lib.Intrinsics;
import com.ixvonix.lib.ProductTypes;
import com.ixvonix.lib.TaskListViewModel;
import com.ixvonix.lib.TaskListViewModelFactory;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.model.FuriousRacingEventInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FuriousRacingEventDialog extends BaseDialogFragment {

    @Nullable
    public Listener dismissListener;
    /**
     * Set in onCreateView, which runs before onViewCreated registers the observer that reads this
     * flag.
     */
    public boolean finishedAllTasks;
    /**
     * Assigned in onViewCreated. Reading it earlier throws an uninitialized-property exception.
     */
    public AppCompatTextView tvGo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The flag is re-read each time the view is created, so a recreated dialog reflects the
        // current event state.
        finishedAllTasks = FuriousRacingEventInfo.Companion.getFuriousRacingEventInfo().isFinishedAllTasks();
        int layout = finishedAllTasks ? R.layout.dialog_furious_racing_event_finish_all : R.layout.dialog_furious_racing_event_finish;
        View rootView = inflater.inflate(layout, container);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                ProductTypes.setupWindow(0, window,1 );
            }
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.tv_go);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_go)");
        tvGo = (AppCompatTextView) findViewById;
        Activity activity = getActivity();
        // Without an activity the method stops after binding tvGo: no task list is observed, no
        // click handler is set and no show event is reported.
        if (activity == null) {
            return;
        }
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "parentActivity.application");
        // The provider is keyed on this dialog fragment, so the view model is scoped to the dialog
        // rather than to the activity.
        LiveData liveData = new ViewModelProvider(this, new TaskListViewModelFactory(application, "4BDahcVw_g", null, 12)).get(TaskListViewModel.class).getTaskList();
        PreviewImageHandler previewImageHandler = new PreviewImageHandler(this, view);
        // The fragment itself is the lifecycle owner, so the observer stays registered for the
        // fragment's lifecycle rather than the view's.
        liveData.observe(this, new ObserverAdapter(previewImageHandler));
        AppCompatTextView appCompatTextView = tvGo;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGo");
            throw null;
        }
        appCompatTextView.setOnClickListener(new ClickHandler4(this, 24));
        // The reported event tells the gift variant, when every task is finished, apart from the
        // unlock variant.
        boolean bool = finishedAllTasks;
        if (bool) {
            EventTrackerHolder.Reporter.reportSimpleEvent("RacingEvent_GiftDialog_show");
        } else if (!bool) {
            EventTrackerHolder.Reporter.reportSimpleEvent("RacingEvent_UnlockDialog_show");
        }
    }

    /**
     * Single-callback interface for dismissListener.
     */
    public interface Listener {
        void onAction();
    }
}
