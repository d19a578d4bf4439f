/*
 * Fills a RecyclerView with one cell per LibraryTaskData entry, showing its title, a preview image
 * and a click target. Cells are built in onCreateViewHolder, which wraps the inflated layout in a
 * CategoryViewHolder that looks its three views up once. onBindViewHolder then writes the entry's
 * title, loads its thumbnail URL through Glide or shows a bundled drawable for the "Themes" entry,
 * and attaches a click listener carrying the entry's key. The `items` list is the shared state
 * between the two.
 */
package com.ixvonix.lib;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.paint.by.numbers.coloring.pages.christmas.R;
import com.norsalix.art.tasklist.LibraryTaskData;
import com.norsalix.art.tasklist.Name;
import com.norsalix.art.view.ItemLoadingView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CategoryListAdapter extends RecyclerView.Adapter {
   @NotNull
   public final Context context;
   @NotNull
   public final CategoryListAdapter.CategoryClickListener listener;
   /**
    * Starts empty and is replaced or changed from outside; getItemCount reads its size directly,
    * so the view shows changes only after the adapter is notified.
    */
   @NotNull
   public List<LibraryTaskData> items;

   public CategoryListAdapter(@NotNull FragmentActivity activity, @NotNull CategoryListAdapter.CategoryClickListener listener) {
      this.context = (Context)activity;
      this.listener = listener;
      this.items = new ArrayList<>();
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   /**
    * Reads the entry at position three times; the list must not change between notifying the
    * adapter and binding.
    */
   @Override
   public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Name name = ((LibraryTaskData)this.items.get(position)).name;
      String title;
      // A missing name or title is shown as empty text rather than failing.
      if (name == null || (title = name.title) == null) {
         title = "";
      }

      String thumbnail;
      // A null thumbnail becomes "" and is still handed to Glide below.
      if ((thumbnail = ((LibraryTaskData)this.items.get(position)).thumbnail) == null) {
         thumbnail = "";
      }

      Object rawKey = ((LibraryTaskData)this.items.get(position)).getKey();
      CategoryListAdapter.CategoryViewHolder categoryHolder = (CategoryListAdapter.CategoryViewHolder)holder;
      categoryHolder.titleView.setText(title);
      // The literal "Themes" marks an entry with no remote image: the loading view is hidden (8 is
      // View.GONE) and a drawable is found by name in this app's resources.
      if (Intrinsics.areEqual(thumbnail, "Themes")) {
         categoryHolder.loadingView.setVisibility(8);
         Resources resources = categoryHolder.context.getResources();
         String packageName = categoryHolder.context.getPackageName();
         categoryHolder.previewView.setImageResource(resources.getIdentifier("ic_categories_themes", "drawable", packageName));
      } else {
         // Every other value, including "", is treated as a load source for Glide.
         Glide.with(categoryHolder.previewView).load(thumbnail).addListener(new GlideListener(categoryHolder)).into(categoryHolder.previewView);
      }

      // String.valueOf turns a null key into the text "null", so the click listener always gets a
      // non-null string.
      String key = String.valueOf(rawKey);
      categoryHolder.previewView.setOnClickListener(new DispatchingClickListener2(17, categoryHolder, key));
   }

   /**
    * Only one view type exists, which is why onBindViewHolder can cast every holder to
    * CategoryViewHolder.
    */
   @NotNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Context context = this.context;
      View view = LayoutInflaters.inflate(context, R.layout.layout_category_item, parent, false, "from(context).inflate(R.…gory_item, parent, false)");
      return new CategoryListAdapter.CategoryViewHolder(context, view, this.listener);
   }

   /**
    * Callback with two non-null strings; the shown adapter never calls it directly, only stores
    * and passes it to each holder.
    */
   public interface CategoryClickListener {
      void onCategoryClick(@NotNull String first, @NotNull String second);
   }

   /**
    * Caches the cell's views so binding does no lookups.
    */
   public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
      public static final int DEFAULT_TYPE = 0;
      @NotNull
      public final Context context;
      @NotNull
      public final CategoryListAdapter.CategoryClickListener listener;
      @NotNull
      public final ItemLoadingView loadingView;
      @NotNull
      public final AppCompatImageView previewView;
      @NotNull
      public final AppCompatTextView titleView;

      public CategoryViewHolder(@NotNull Context context, @NotNull View itemView, @NotNull CategoryListAdapter.CategoryClickListener categoryOnClickListener) {
         super(itemView);
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(categoryOnClickListener, "categoryOnClickListener");
         this.context = context;
         this.listener = categoryOnClickListener;
         // Each lookup is checked, so a layout missing one of these ids throws as the holder is
         // built.
         View titleView = itemView.findViewById(R.id.tv_part);
         Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_part)");
         this.titleView = (AppCompatTextView)titleView;
         AppCompatImageView previewView = (AppCompatImageView)itemView.findViewById(R.id.iv_preview);
         Intrinsics.checkNotNullExpressionValue(previewView, "itemView.findViewById(R.id.iv_preview)");
         this.previewView = previewView;
         ItemLoadingView loadingView = (ItemLoadingView)itemView.findViewById(R.id.animation_view);
         Intrinsics.checkNotNullExpressionValue(loadingView, "itemView.findViewById(R.id.animation_view)");
         this.loadingView = loadingView;
      }
   }
}
