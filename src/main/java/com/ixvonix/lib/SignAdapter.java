package com.ixvonix.lib;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsalix.art.model.ItemTaskInfo;
import com.norsalix.art.model.TaskStatusEnum;
import com.paint.by.numbers.coloring.pages.christmas.R;

/**
 * The daily tasks of the task list dialog: title, hint reward and an operator button ("Go", or
 * "Done" once the task is completed) whose taps go to the child click listener (id tv_operator).
 */
public final class SignAdapter extends BaseQuickAdapter<ItemTaskInfo, BaseViewHolder> {

    public SignAdapter() {
        super(R.layout.item_daily_task, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ItemTaskInfo task) {
        holder.setText(R.id.tv_title, task.getTitle());
        holder.setText(R.id.tv_count, getContext().getString(R.string.sign_reward_count, task.getHintCount()));
        boolean completed = task.getStatus() == TaskStatusEnum.TASK_STATUS_COMPLETED.getValue();
        int label = completed ? R.string.task_list_done : R.string.task_list_go;
        holder.setText(R.id.tv_operator, label);
        holder.setEnabled(R.id.tv_operator, !completed);
    }
}
