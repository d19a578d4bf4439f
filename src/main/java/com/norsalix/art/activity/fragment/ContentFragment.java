/*
 * Builds a two-column grid of painting task briefs inside a pull-to-refresh layout, entirely in
 * code, and fills it from PaintingTaskStore.loadTaskList for the list key kept in the arguments.
 * onCreateView wires the adapter, layout manager and refresh listener, then calls reload. reload
 * loads on a shared background thread and posts the result back to the main thread, where it stops
 * the refresh spinner and hands the items to the adapter. A tapped item goes through openTask to
 * the painting screen with the same key.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvonix.lib.CallbackAdapter;
import com.ixvonix.lib.ContentAdapter;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The pictures of the server list under argument "key" in a grid; pull to refresh empties the
 * grid, reloads the list and marks the task lists out of date (CallbackAdapter's default branch).
 * A tap paints the picture.
 */
public class ContentFragment extends Fragment {
    public static final String ARG_KEY = "key";
    private static final int SPAN_COUNT = 2;
    /**
     * The executor is static, so every instance of this fragment shares one background thread and
     * loads run one after another in the order they were requested.
     */
    private static final ExecutorService io = Executors.newSingleThreadExecutor();

    @Nullable
    public ContentAdapter adapter;
    @Nullable
    private SwipeRefreshLayout swipeLayout;
    /**
     * Load results are posted through this handler so the refresh layout and adapter are only
     * touched on the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * The key lives in the arguments bundle rather than in a field so that it survives the
     * framework recreating the fragment.
     */
    public static ContentFragment newInstance(@NonNull String key) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    private String listKey() {
        return getArguments() != null ? getArguments().getString(ARG_KEY) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SwipeRefreshLayout layout = new SwipeRefreshLayout(inflater.getContext());
        RecyclerView list = new RecyclerView(inflater.getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), SPAN_COUNT);
        adapter = new ContentAdapter(this::openTask);
        // The span lookup is built with the same span count the grid uses, so the adapter's spans
        // are measured against the same two columns.
        layoutManager.setSpanSizeLookup(adapter.spanSizeLookup(SPAN_COUNT));
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        layout.addView(list);
        layout.setOnRefreshListener(new CallbackAdapter(this, 0));
        swipeLayout = layout;
        // The first load starts as soon as the view exists, without waiting for a pull.
        reload();
        return layout;
    }

    /** Loads the list again; the adapter shows it when it arrives. */
    public void reload() {
        String key = listKey();
        // Without a key there is nothing to load, so only a spinner that is already running is
        // stopped.
        if (key == null) {
            if (swipeLayout != null) swipeLayout.setRefreshing(false);
            return;
        }
        io.execute(() -> {
            List<PaintingTaskBrief> loaded;
            try {
                loaded = PaintingTaskStore.loadTaskList(key);
            } catch (Exception e) {
                loaded = new ArrayList<>();
            }
            // loaded is assigned in two branches, so this effectively final copy is what the
            // posted lambda can capture.
            List<PaintingTaskBrief> result = loaded;
            main.post(() -> {
                if (swipeLayout != null) swipeLayout.setRefreshing(false);
                if (adapter != null) adapter.setItems(result);
            });
        });
    }

    void openTask(@NonNull PaintingTaskBrief brief) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // String.valueOf turns a missing key into the text "null" instead of passing null on.
        startActivity(PaintingTaskActivity.createIntent(activity, brief, String.valueOf(listKey())));
    }
}
