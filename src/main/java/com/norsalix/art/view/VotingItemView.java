/*
 * Builds a voting card set up entirely from XML attributes: a type string, a preview drawable and
 * a name string. The constructor reads them, inflates the layout, shows the preview and name, and
 * attaches a VoteClickListener built with this view to the vote button. The owner supplies its
 * callback later through setListener. No method in this class writes voteCount or changes topBadge
 * and countView.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvonix.lib.VoteClickListener;
import com.paint.by.numbers.coloring.pages.christmas.R;

public final class VotingItemView extends ConstraintLayout {
    public VotingItemListener listener;
    public int voteCount;
    public String type;
    public int previewResId;
    public final AppCompatImageView topBadge;
    public int nameResId;
    public final AppCompatTextView countView;
    public final AppCompatTextView voteButton;

    public interface VotingItemListener {
        void onVote(int previewResId, String type);
    }

    public VotingItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attr, R.styleable.VotingItemView);
        try {
            // Index 2 holds the type. A missing value becomes "", so type is not null after
            // construction.
            String string = attributes.getString(2);
            if (string == null) {
                string = "";
            }
            this.type = string;
            // A missing drawable or name falls back to id 0. The name is effectively required,
            // because getString(0) throws Resources.NotFoundException.
            this.previewResId = attributes.getResourceId(1, 0);
            this.nameResId = attributes.getResourceId(0, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            attributes.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.layout_voting_item, this, true);
        View foundPreview = findViewById(R.id.iv_voting_item_preview);
        AppCompatImageView previewView = (AppCompatImageView) foundPreview;
        View foundTopBadge = findViewById(R.id.iv_voting_top_1);
        this.topBadge = (AppCompatImageView) foundTopBadge;
        View foundName = findViewById(R.id.tv_voting_item_name);
        AppCompatTextView nameView = (AppCompatTextView) foundName;
        View foundCount = findViewById(R.id.tv_voting_item_count);
        this.countView = (AppCompatTextView) foundCount;
        View foundVote = findViewById(R.id.tv_voting_item_vote);
        AppCompatTextView voteView = (AppCompatTextView) foundVote;
        this.voteButton = voteView;
        previewView.setImageResource(this.previewResId);
        nameView.setText(context.getString(this.nameResId));
        voteView.setOnClickListener(new VoteClickListener(this, 3));
    }

    public VotingItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Constant condition: the zero-size branch is never taken
        if (1 != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    public final VotingItemListener getListener() {
        return this.listener;
    }

    public final String getType() {
        return this.type;
    }

    public final void setListener(VotingItemListener votingItemListener) {
        this.listener = votingItemListener;
    }

    /**
     * Changes only the field; the preview and name shown in the card stay as they were built.
     */
    public final void setType(String type) {
        this.type = type;
    }
}
