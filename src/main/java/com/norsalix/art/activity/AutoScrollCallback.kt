/*
 * Starts the auto-scrolling RecyclerView when the adapter reports its first bind, so scrolling
 * begins only once content exists.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.AutoScrollAdapter
import com.norsalix.art.view.AutoScrollRecyclerView

class AutoScrollCallback(private val view: AutoScrollRecyclerView): AutoScrollAdapter.OnFirstBindListener {

    override fun onFirstBind() {
       view.start()
    }
}
