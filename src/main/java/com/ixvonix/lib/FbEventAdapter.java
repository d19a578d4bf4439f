/*
 * A paged list adapter that builds each Facebook event card in code: a vertical LinearLayout with
 * a 180 dp tall image and a title below it. DIFF tells the paged list which rows are the same
 * event and which changed, so only those rows rebind. Binding loads the image with Glide and
 * attaches a ClickActionListener with the event's url and key.
 */
package com.ixvonix.lib;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norsalix.art.model.FbEvent;

import java.util.Objects;

/**
 * The Facebook event cards, one per row: image and title. A tap opens the card's post (in the
 * Facebook app when installed) and reports the card (ClickActionListener's link case).
 */
public final class FbEventAdapter extends PagedListAdapter<FbEvent, FbEventAdapter.Holder> {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The view type of a card row. */
        public static final int itemType = 0;

        private Companion() {
        }
    }

    /**
     * Rows with equal keys, both null included, count as the same event; their content is then
     * compared with FbEvent's equals.
     */
    private static final DiffUtil.ItemCallback<FbEvent> DIFF = new DiffUtil.ItemCallback<FbEvent>() {
        @Override
        public boolean areItemsTheSame(@NonNull FbEvent a, @NonNull FbEvent b) {
            return Objects.equals(a.getKey(), b.getKey());
        }

        @Override
        public boolean areContentsTheSame(@NonNull FbEvent a, @NonNull FbEvent b) {
            return a.equals(b);
        }
    };

    public FbEventAdapter() {
        super(DIFF);
    }

    @Override
    public int getItemViewType(int position) {
        return Companion.itemType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the 8 dp margin around each card; the title's top padding is half of it, so at
        // density 2.5 these are 20 px and 10 px.
        int margin = (int) DisplayUtils.dpToPx(8f);
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        card.setLayoutParams(lp);
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setAdjustViewBounds(true);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtils.dpToPx(180f)));
        TextView title = new TextView(parent.getContext());
        title.setPadding(0, margin / 2, 0, 0);
        card.addView(title);
        return new Holder(card, image, title);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FbEvent event = getItem(position);
        // getItem can give null for a row that is not loaded yet; such a row is left as it is.
        if (event == null) {
            return;
        }
        Glide.with(holder.image).load(event.getImage()).into(holder.image);
        holder.title.setText(event.getTitle() == null ? "" : event.getTitle());
        String url = event.getUrl();
        // A recycled holder may still carry the previous event's listener, so a card with no url
        // clears it.
        if (url == null) {
            holder.itemView.setOnClickListener(null);
        } else {
            // A null key goes to the listener as an empty string.
            holder.itemView.setOnClickListener(new ClickActionListener(holder.itemView.getContext(), url, event.getKey() == null ? "" : event.getKey()));
        }
    }

    /**
     * Keeps the image and title views built in onCreateViewHolder, so binding needs no view
     * lookups.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(@NonNull LinearLayout itemView, ImageView image, TextView title) {
            super(itemView);
            this.image = image;
            this.title = title;
        }
    }
}
