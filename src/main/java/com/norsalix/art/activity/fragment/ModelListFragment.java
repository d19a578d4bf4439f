/*
 * Builds its whole view in code: a two-column RecyclerView of picture previews, with a no-data
 * view added after it in the same FrameLayout. If the model is already set when the view is
 * created, the fragment observes the model's items for the view's lifetime and asks it to load.
 * Each update replaces the local list, refreshes the adapter, and shows the no-data view only when
 * the list is empty. With no model, nothing loads and the grid stays empty.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.ClickHandler3;
import com.ixvonix.lib.ListModel;
import com.norsalix.art.model.PaintingTaskBrief;
import com.norsalix.art.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the pictures of a ListModel (set by the owner before the view is created). With no
 * pictures a no-data view offers a reload (ClickHandler3's default branch), flagged as refreshing
 * until the model answers.
 */
public final class ModelListFragment extends Fragment {
    public static final String TAG = "ModelListFragment";

    @Nullable
    public ListModel model;
    /**
     * Reset to false every time the model delivers items, including a null delivery.
     */
    public boolean refreshing;
    /**
     * The adapter reads this list directly. It is cleared and refilled rather than reassigned, so
     * the adapter made in onCreateView keeps seeing the current items.
     */
    private final List<PaintingTaskBrief> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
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
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                image.setAdjustViewBounds(true);
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The
                // holder keeps nothing but the image view.
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                // Glide binds the request to the image view, so a recycled view drops its old load
                // and gets the preview for its new position.
                Glide.with(image).load(items.get(position).getPreview(false, false)).into(image);
            }
        };
        list.setAdapter(adapter);
        root.addView(list);
        ListNoDataView noData = new ListNoDataView(context);
        noData.setButtonOnClickListener(new ClickHandler3(this, 4));
        root.addView(noData);
        if (model != null) {
            // Observed with the view's lifecycle owner, so when the view is recreated the old
            // observer is removed with the old adapter and no-data view.
            model.items().observe(getViewLifecycleOwner(), loaded -> {
                refreshing = false;
                items.clear();
                // A null result is treated as an empty list, which brings up the no-data view.
                if (loaded != null) {
                    items.addAll(loaded);
                }
                adapter.notifyDataSetChanged();
                noData.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            });
            model.load(false);
        }
        return root;
    }
}
