/*
 * Runnable that sets the given view to VISIBLE when run.
 */
package com.norsalix.art.activity.fragment

import android.view.View

class ShowViewRunnable(private val view: View) : Runnable {

    override fun run() {
        view.visibility = View.VISIBLE
    }
}
