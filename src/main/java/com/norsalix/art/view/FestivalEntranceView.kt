package com.norsalix.art.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The floating festival (check-in) entrance of the library: slides aside while the list is scrolled down. */
class FestivalEntranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    suspend fun animateIn() {
        animate().translationX(0f).alpha(1f).setDuration(DURATION).start()
    }

    suspend fun animateOut() {
        animate().translationX(width * 0.6f).alpha(0.5f).setDuration(DURATION).start()
    }

    companion object {
        const val DURATION = 250L
    }
}
