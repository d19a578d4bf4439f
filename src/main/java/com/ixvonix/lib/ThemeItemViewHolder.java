/*
 * List row holder for a theme entry. The constructor passes the row view and the optional click
 * listener to the base holder, then looks up the badge, title, start-date and line views once, so
 * binding code can use the fields directly.
 */
package com.ixvonix.lib;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.paint.by.numbers.coloring.pages.christmas.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThemeItemViewHolder extends PaintingListAdapter.ItemViewHolder {

    @NotNull
    public final AppCompatImageView ivBadge;

    @NotNull
    public final AppCompatTextView tvThemeTitle;

    @NotNull
    public final AppCompatTextView tvStartDate;

    @NotNull
    public final View viewLine;

    public ThemeItemViewHolder(@NotNull View itemView,
                               @Nullable PaintingListAdapter.ItemClickListener itemClickListener
    ) {
        // The third base argument is fixed at 0 for every theme row.
        super(itemView, itemClickListener, 0);
        View badgeView = itemView.findViewById(R.id.iv_badge);
        // Each lookup is checked for null before the cast, so a layout missing one of these ids
        // fails here rather than at bind time, and a view of the wrong type fails on the cast.
        Intrinsics.checkNotNullExpressionValue(badgeView, "itemView.findViewById(R.id.iv_badge)");
        this.ivBadge = (AppCompatImageView) badgeView;
        View titleView = itemView.findViewById(R.id.tv_theme_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.tv_theme_title)");
        this.tvThemeTitle = (AppCompatTextView) titleView;
        View dateView = itemView.findViewById(R.id.tv_start_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.tv_start_date)");
        this.tvStartDate = (AppCompatTextView) dateView;
        View lineView = itemView.findViewById(R.id.view_line);
        Intrinsics.checkNotNullExpressionValue(lineView, "itemView.findViewById(R.id.view_line)");
        this.viewLine = lineView;
    }
}
