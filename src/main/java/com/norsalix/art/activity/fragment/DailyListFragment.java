/*
 * Shows the pictures of one daily list in a two-column image grid built in code, with a no-data
 * view laid over it. The data comes from a DailyViewModel made for the "daily_key" argument. Its
 * taskList observer replaces the grid's items on each non-loading answer, clears refreshing, and
 * shows the no-data view when nothing came back. A second observer on
 * DailyRepository.refreshRequests calls viewModel.refresh whenever that counter rises above the
 * last value this view has seen.
 */
package com.norsalix.art.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.DailyRepository;
import com.ixvonix.lib.DailyViewModel;
import com.ixvonix.lib.DailyViewModelFactory;
import com.ixvonix.lib.Resource;
import com.ixvonix.lib.ResourceStatus2;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily pictures of one daily list (argument "daily_key"). With none loaded, a no-data view
 * offers a reload (ClickHandler3 action 27), which goes through DailyRepository; refreshing stays
 * set until the list answers.
 */
public final class DailyListFragment extends Fragment {
    public static final String TAG = "DailyListFragment";

    @Nullable
    public DailyViewModel dailyListViewModel;
    /**
     * Cleared by the taskList observer on every result that is not LOADING.
     */
    public boolean refreshing;
    /**
     * The adapter reads this list directly; the observer changes it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<PaintingTaskBrief> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();
        // A missing bundle, or a missing or null "daily_key", falls back to the list key "daily".
        String dailyKey = args != null && args.getString("daily_key") != null ? args.getString("daily_key") : "daily";
        // The provider is scoped to this fragment, so a recreated view gets the same
        // DailyViewModel back; the factory is only used when none exists yet.
        DailyViewModel viewModel = new ViewModelProvider(this, new DailyViewModelFactory(requireActivity().getApplication(), dailyKey, 0)).get(DailyViewModel.class);
        dailyListViewModel = viewModel;
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 2));
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // The image fills its column's width and wraps its height; with adjustViewBounds
                // it keeps the picture's aspect ratio.
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                image.setAdjustViewBounds(true);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(items.get(position).getPreview(false, true)).into(image);
            }
        };
        list.setAdapter(adapter);
        root.addView(list);
        ListNoDataView noData = new ListNoDataView(context);
        noData.setVisibility(View.GONE);
        noData.setButtonOnClickListener(new ClickHandler3(this, 27));
        root.addView(noData);
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed
        // even though the view model lives on.
        viewModel.taskList.getValue().observe(getViewLifecycleOwner(), (Resource<List<PaintingTaskBrief>> resource) -> {
            // LOADING answers are skipped, so the grid keeps its old items and refreshing stays
            // set until a final answer arrives.
            if (resource == null || resource.status == ResourceStatus2.LOADING) {
                return;
            }
            refreshing = false;
            items.clear();
            // A final answer with null data counts as empty: the grid is cleared and the no-data
            // view appears.
            if (resource.data != null) {
                items.addAll(resource.data);
            }
            adapter.notifyDataSetChanged();
            noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // The counter's current value is taken as already handled, so a request made before this
        // view existed does not refresh again. For example, if the counter is 3 at creation, the
        // observer's first delivery of 3 is ignored, and a later 4 refreshes and becomes the new
        // mark. The one-element array lets the lambda update the mark.
        Integer current = DailyRepository.refreshRequests().getValue();
        final int[] seen = {current != null ? current : 0};
        DailyRepository.refreshRequests().observe(getViewLifecycleOwner(), requested -> {
            if (requested != null && requested > seen[0]) {
                seen[0] = requested;
                viewModel.refresh();
            }
        });
        return root;
    }
}
