/*
 * Resumes the user's work on the fragment's task by calling continueMyWork when a refresh is
 * signalled.
 */
package com.norsalix.art.activity.fragment

import com.ixvonix.lib.BaseFragment

class RefreshTaskListener(private val fragment: TaskDetailDialogFragment) :
        BaseFragment.OnRefreshListener() {
    override fun onRefresh() {
        fragment.continueMyWork()
    }
}
