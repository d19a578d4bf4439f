/*
 * Shows the Christmas journey's pictures in a two-column grid inside a full-screen white dialog.
 * onCreateView builds the grid and a centred spinner, then load reads the task list on a
 * background thread and posts it to the main thread. There it replaces stages and refreshes
 * StageAdapter. A tap maps the holder's current adapter position back into stages and starts
 * PaintingTaskActivity with a stage number one above that index.
 */
package com.norsalix.art.activity.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.PaintingTaskStore;
import com.norsalix.art.activity.PaintingTaskActivity;
import com.norsalix.art.model.Event;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The Christmas journey event: its pictures are the journey's stages, in order; a tap paints the
 * stage on the painting screen (with its stage number).
 */
public final class JourneyFragment extends BaseDialogFragment {
    public static final String LIST_KEY = "xmas_journey_2022";
    /** Read by callers that only need the class initialised; carries no meaning. */
    public static final int pageIndex = 0;
    /** The journey map form of the stages (LiveDataSwitchObserver case 6, ClickHandler4 case 27). */
    @Nullable
    public com.norsalix.art.view.JourneyStageView journeyStageView;
    private final List<PaintingTaskBrief> stages = new ArrayList<>();
    private RecyclerView.Adapter<?> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog();
        // A missing "from" is reported as the text "null", because String.valueOf turns a null
        // reference into that word.
        String from = getArguments() != null ? getArguments().getString("from") : null;
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("from", String.valueOf(from)), "JourneyEvent_show");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(0xFFFFFFFF);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        adapter = new StageAdapter();
        list.setAdapter(adapter);
        root.addView(list);
        ProgressBar loading = new ProgressBar(inflater.getContext());
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // Loading starts with each new view, so the list is read again whenever the view is
        // recreated, and it hides the spinner belonging to that view.
        load(loading);
        return root;
    }

    private void load(View loading) {
        Handler main = new Handler(Looper.getMainLooper());
        // The task list is read off the main thread, and any exception becomes an empty list.
        // Either way the spinner still hides, and on failure the grid simply stays empty.
        Executors.newSingleThreadExecutor().execute(() -> {
            List<PaintingTaskBrief> list;
            try {
                list = PaintingTaskStore.loadTaskList(Event.Companion.getXMAS_JOURNEY_2022().getKey());
            } catch (Exception e) {
                list = new ArrayList<>();
            }
            List<PaintingTaskBrief> result = list;
            // stages and the adapter are only changed on the main thread, so the adapter never
            // sees the list change between its own calls.
            main.post(() -> {
                loading.setVisibility(View.GONE);
                // Clearing first makes a reload replace the stages instead of appending a second
                // copy.
                stages.clear();
                stages.addAll(result);
                if (adapter != null) adapter.notifyDataSetChanged();
            });
        });
    }

    void openStage(int index) {
        FragmentActivity activity = getActivity();
        // NO_POSITION comes from a tap on a holder whose item has been removed or not yet laid
        // out; such taps are ignored.
        if (activity == null || index == RecyclerView.NO_POSITION) return;
        PaintingTaskBrief brief = stages.get(index);
        // Stage numbers start at 1, so the picture at index 0 is stage 1 and index 4 is stage 5.
        startActivity(PaintingTaskActivity.createIntent(activity, brief, "journey", null, null, null, null, null, null, null, index + 1));
    }

    private final class StageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return stages.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            android.widget.ImageView image = new android.widget.ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            // Every cell gets a fixed height of 160 dp converted to pixels, which keeps rows even
            // while previews are still loading.
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) com.ixvonix.lib.DisplayUtils.dpToPx(160f)));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            android.widget.ImageView image = (android.widget.ImageView) holder.itemView;
            com.bumptech.glide.Glide.with(image).load(stages.get(position).getPreview()).into(image);
            // The position is read when the tap happens rather than captured from position, so it
            // stays correct after the list changes.
            image.setOnClickListener(v -> openStage(holder.getBindingAdapterPosition()));
        }
    }
}
