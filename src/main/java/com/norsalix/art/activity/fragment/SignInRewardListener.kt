package com.norsalix.art.activity.fragment

import com.ixvonix.lib.SignInItemAdapter
import com.ixvonix.lib.SignViewModel
import com.norsalix.art.model.ItemSignInfo
import com.norsalix.art.model.SignStatusEnum

/**
 * After the reward dialog of a check-in day closes: the day is recorded as signed today and its
 * cell redrawn.
 */
class SignInRewardListener(
    private val itemSignInfo: ItemSignInfo,
    private val adapter: SignInItemAdapter,
    private val position: Int,
    private val dialog: TaskListDialog
) : () -> Unit {
    override fun invoke() {
        if (itemSignInfo.status != SignStatusEnum.SIGN_STATUS_ENABLED.value) return
        SignViewModel.recordSign()
        itemSignInfo.status = SignStatusEnum.SIGN_STATUS_SIGNED.value
        adapter.notifyItemChanged(position)
    }
}
