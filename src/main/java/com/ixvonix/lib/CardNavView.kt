package com.ixvonix.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The card-event entry of the library's header (found by name; only some layouts have it). */
class CardNavView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
