package com.ixvonix.lib

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.norsalix.art.activity.fragment.VotingFragment
import com.norsalix.art.model.PaintingTaskBrief

/** The voting page's pictures (a Resource of a PagedList) go to its grid once loaded. */
class VotingTaskListObserver(private val fragment: VotingFragment) : Observer<Resource<PagedList<PaintingTaskBrief>>> {
    override fun onChanged(resource: Resource<PagedList<PaintingTaskBrief>>?) {
        val list = resource?.data ?: return
        if (resource.isSuccess) fragment.taskAdapter.submitList(list)
    }
}
