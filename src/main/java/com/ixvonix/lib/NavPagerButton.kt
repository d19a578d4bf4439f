package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

/** A button beside the library's tabs that moves to the next list page (back to the first after the last). */
class NavPagerButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var pager: ViewPager? = null

    init {
        setOnClickListener {
            val p = pager ?: return@setOnClickListener
            val count = p.adapter?.count ?: 0
            if (count > 0) p.currentItem = (p.currentItem + 1) % count
        }
    }

    fun setPager(pager: ViewPager?) {
        this.pager = pager
    }
}
