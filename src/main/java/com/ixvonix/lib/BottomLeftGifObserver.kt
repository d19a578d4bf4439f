package com.ixvonix.lib

import androidx.lifecycle.Observer
import com.norsalix.art.activity.fragment.PaintingTaskListContainerFragment
import com.norsalix.art.model.GifInfo

/**
 * The bottom-left GIFs arrived: the library's player shows them. Its close icon shuts it for the
 * session (ClickHandler5 case 5); the player then stays hidden whatever lists arrive.
 */
class BottomLeftGifObserver(private val fragment: PaintingTaskListContainerFragment) : Observer<List<GifInfo>?> {
    override fun onChanged(value: List<GifInfo>?) {
        if (fragment.view == null) return
        val player = fragment.imagePlayer
        player.cancelIcon.setOnClickListener(ClickHandler5(fragment, 5))
        player.setGifs(value ?: emptyList())
    }
}
