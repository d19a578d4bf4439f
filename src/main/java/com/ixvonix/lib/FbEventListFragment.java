package com.ixvonix.lib;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The Facebook event cards in a list. The cards come from the app-wide FbEventListViewModel and
 * are shown by LiveDataSwitchObserver case 5 (list, loading view or empty state). Pull to refresh
 * and the empty state's retry button (ClickHandler4 case 23) load them again.
 */
public final class FbEventListFragment extends Fragment {
    public static final String TAG = "FbEventListFragment";

    public SwipeRefreshLayout swipeLayout;
    public RecyclerView rvFbEventList;
    public View loadingView;
    public View emptyView;
    public FbEventAdapter fbEventAdapter;
    public FbEventListViewModel fbEventListViewModel;
    /** A refresh is under way with the list shown, so a loading emission does not show the progress view. */
    public boolean pendingLoading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());

        swipeLayout = new SwipeRefreshLayout(inflater.getContext());
        rvFbEventList = new RecyclerView(inflater.getContext());
        rvFbEventList.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        fbEventAdapter = new FbEventAdapter();
        rvFbEventList.setAdapter(fbEventAdapter);
        swipeLayout.addView(rvFbEventList);
        root.addView(swipeLayout);

        LinearLayout empty = new LinearLayout(inflater.getContext());
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        TextView retry = new TextView(inflater.getContext());
        retry.setText(R.string.no_data_retry);
        retry.setGravity(Gravity.CENTER);
        int pad = (int) DisplayUtils.dpToPx(16f);
        retry.setPadding(pad, pad, pad, pad);
        retry.setOnClickListener(new ClickHandler4(this, 23));
        empty.addView(retry);
        empty.setVisibility(View.GONE);
        emptyView = empty;
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ProgressBar progress = new ProgressBar(inflater.getContext());
        progress.setVisibility(View.GONE);
        loadingView = progress;
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fbEventListViewModel = AppViewModels.fbEventListViewModel.getValue();
        swipeLayout.setOnRefreshListener(() -> {
            pendingLoading = true;
            FbEventListViewModel.refresh(fbEventListViewModel);
        });
        fbEventListViewModel.getEvents().observe(getViewLifecycleOwner(), new LiveDataSwitchObserver(this, 5));
    }

    /** No cards (or they failed to load): the empty view with its retry button replaces the list. */
    public void showEmptyState() {
        rvFbEventList.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        swipeLayout.setRefreshing(false);
        swipeLayout.setEnabled(true);
        pendingLoading = false;
    }
}
