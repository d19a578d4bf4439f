package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsalix.art.model.ItemSignInfo;
import com.norsalix.art.model.SignStatusEnum;
import com.paint.by.numbers.coloring.pages.christmas.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in days of the task list dialog: each cell shows its day, background, reward icon and
 * count; signed days are dimmed, the day signable today is fully opaque.
 */
public final class SignInItemAdapter extends BaseQuickAdapter<ItemSignInfo, BaseViewHolder> {
    /** The days shown, in order: the adapter's data list (setList refills it in place). */
    public final List<ItemSignInfo> signInfoList;

    public SignInItemAdapter() {
        this(new ArrayList<>());
    }

    private SignInItemAdapter(List<ItemSignInfo> days) {
        super(R.layout.item_sign_day, days);
        this.signInfoList = days;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemSignInfo info) {
        holder.setText(R.id.tv_day, getContext().getString(R.string.sign_day_n, info.getDayIndex()));
        holder.setImageResource(R.id.iv_bg, info.getIvBgResId());
        holder.setImageResource(R.id.iv_icon, info.getIconResId());
        int count = info.getHintCount() > 0 ? info.getHintCount() : info.getAdCount();
        holder.setText(R.id.tv_count, getContext().getString(R.string.sign_reward_count, count));
        float alpha;
        if (info.getStatus() == SignStatusEnum.SIGN_STATUS_SIGNED.getValue()) {
            alpha = 0.4f;
        } else if (info.getStatus() == SignStatusEnum.SIGN_STATUS_DISABLE.getValue()) {
            alpha = 0.6f;
        } else {
            alpha = 1f;
        }
        holder.itemView.setAlpha(alpha);
    }
}
