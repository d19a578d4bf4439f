/*
 * createIntent puts the module id, title and caller source into the extras, and onCreate reads the
 * id and title back. onCreate fills a two-column grid from moduleItems, which looks up the module
 * in the shared module cache. CoverAdapter shows one cell per brief and sends taps to onItemClick,
 * which starts ThemeDetailActivity with the tapped brief's id. ModuleEventDetailActivity uses
 * moduleItems and CoverAdapter as well.
 */
package com.norsalix.art.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvonix.lib.BundleFactory;
import com.ixvonix.lib.DisplayUtils;
import com.ixvonix.lib.EventTrackerHolder;
import com.ixvonix.lib.ModuleRepository;
import com.norsalix.art.model.Module;
import com.norsalix.art.model.PaintingTaskBrief;

import java.util.ArrayList;
import java.util.List;

/**
 * The themes of one explorer module (a module whose items are themes): a grid of their covers;
 * a tap opens the theme's pictures (ThemeDetailActivity).
 */
public class ModuleThemeActivity extends BaseActivity {
    public static final int DEFAULT_TYPE = 0;
    public static final String EXTRA_MODULE_ID = "extra_module_id";
    public static final String EXTRA_MODULE_TITLE = "extra_module_title";
    public static final String EXTRA_FROM = "extra_from";

    /**
     * module.id and module.title are copied as they are. from may be null.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Module module, @Nullable String from) {
        return new Intent(context, ModuleThemeActivity.class)
                .putExtra(EXTRA_MODULE_ID, module.id)
                .putExtra(EXTRA_MODULE_TITLE, module.title)
                .putExtra(EXTRA_FROM, from);
    }

    /** The module's items, from the modules the explorer loaded last. */
    static List<PaintingTaskBrief> moduleItems(@Nullable String moduleId) {
        // Holds the cache's lock while walking it, so code that locks the same object cannot
        // change the map during the loop.
        synchronized (ModuleRepository.cache) {
            for (List<Module> modules : ModuleRepository.cache.values()) {
                for (Module m : modules) {
                    // The first module with this id and a non-null item list wins, in map
                    // iteration order. A null moduleId never matches. A copy is returned, so
                    // callers can reorder or add to it without touching the cache.
                    if (m.id != null && m.id.equals(moduleId) && m.items != null) return new ArrayList<>(m.items);
                }
            }
        }
        // If nothing matches, the result is an empty list rather than null, and the grid just
        // shows no cells.
        return new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing this is null, moduleItems then returns an empty list, and the
        // screen opens blank.
        String moduleId = getIntent().getStringExtra(EXTRA_MODULE_ID);
        setTitle(getIntent().getStringExtra(EXTRA_MODULE_TITLE));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(new CoverAdapter(moduleItems(moduleId), this::onItemClick));
        setContentView(list);
        // String.valueOf turns a missing id into the text "null" instead of failing.
        EventTrackerHolder.Reporter.reportEvent(BundleFactory.bundleOf("key", String.valueOf(moduleId)), "ModuleTheme_onCreate");
    }

    /**
     * Only the id travels to the next screen, not the brief itself.
     */
    protected void onItemClick(PaintingTaskBrief brief) {
        startActivity(ThemeDetailActivity.Launcher.createIntent(this, brief.getId()));
    }

    /** Covers with titles in a grid; a tap goes to the click handler. */
    static final class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        interface OnClick {
            void onClick(PaintingTaskBrief brief);
        }

        final List<PaintingTaskBrief> items;
        final OnClick onClick;

        CoverAdapter(List<PaintingTaskBrief> items, OnClick onClick) {
            this.items = items;
            this.onClick = onClick;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The 6dp padding is converted to pixels; the cast drops any fraction.
            int pad = (int) DisplayUtils.dpToPx(6f);
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(pad, pad, pad, pad);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every cover is a fixed 150dp tall and center-cropped, so images of any shape fill
            // cells of the same height.
            cell.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(150f)));
            cell.addView(new TextView(parent.getContext()));
            // The holder keeps no view fields. onBindViewHolder finds the image at child 0 and the
            // title at child 1, so the order of addView above matters.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The adapter reads the list it was given directly; it does not make its own copy.
            PaintingTaskBrief brief = items.get(position);
            LinearLayout cell = (LinearLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            Glide.with(image).load(brief.getPreview()).into(image);
            ((TextView) cell.getChildAt(1)).setText(brief.getTitle() == null ? "" : brief.getTitle());
            // The listener is set again on every bind, so a recycled cell opens its current brief
            // and not the earlier one.
            cell.setOnClickListener(v -> onClick.onClick(brief));
        }
    }
}
