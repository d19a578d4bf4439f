package com.norsalix.art.activity.fragment

import com.norsalix.art.request.ResultData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to a vote (CommonApi.updateVote). Whatever the server answered, the vote was already
 * recorded on the device (date, type and count), so the page just reloads the counts: accepted,
 * the server's new count shows; refused or failed, the buttons stay locked and the counts stay
 * the server's.
 */
class UpdateVoteCallback(private val fragment: VotingFragment) : Callback<ResultData<Any>> {
    override fun onResponse(call: Call<ResultData<Any>>, response: Response<ResultData<Any>>) {
        if (fragment.isAdded) fragment.refreshVoteStats()
    }

    override fun onFailure(call: Call<ResultData<Any>>, t: Throwable) {
        if (fragment.isAdded) fragment.refreshVoteStats()
    }
}
