/*
 * Builds each exhibition card in code as a 220 dp square image, and fills it through
 * BaseRecyclerAdapter's bind by loading one picture with Glide.
 */
package com.ixvonix.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.ExecuteStatus;
import com.norsalix.art.model.ItemExhibitionInfo;
import com.norsalix.art.model.PaintingTaskBrief;

/** The exhibition gallery of the discover tab: one picture card per task, finished ones in colour. */
public final class ExhibitionAdapter extends BaseRecyclerAdapter<ItemExhibitionInfo> {
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatImageView view = new AppCompatImageView(parent.getContext());
        // dpToPx gives a float and the cast truncates it, so 220 dp at density 2.5 gives 550 px.
        int size = (int) DisplayUtils.dpToPx(220f);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(view);
    }

    @Override
    protected void bind(View view, ItemExhibitionInfo item, int position) {
        PaintingTaskBrief brief = item.getTaskInfo();
        // A zero foreground id keeps whatever background the recycled view already had.
        if (item.getForegroundResId() != 0) view.setBackgroundResource(item.getForegroundResId());
        // A finished task shows its finished preview; any other task, or a finished one with no
        // finished preview, shows its thumb.
        String url = brief.getExecuteStatus() == ExecuteStatus.Done && brief.getPreviewFinish() != null
                ? brief.getPreviewFinish() : brief.getThumb();
        Glide.with(view).load(url).into((ImageView) view);
    }
}
