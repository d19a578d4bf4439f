/*
 * Dismisses the soft keyboard when a touch lands outside the fragment's focused leaveMessageInput.
 * The fragment supplies the input view and the activity supplies the input method service, so the
 * view loses focus and the keyboard is hidden for that view's window.
 */
package com.ixvonix.lib

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.norsalix.art.activity.fragment.TaskDetailDialogFragment

class KeyboardHideTouchListener(
    private val parentActivity: FragmentActivity,
    private val fragment: TaskDetailDialogFragment
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.run {
            parentActivity.run {
                if (leaveMessageInput != null && leaveMessageInput!!.hasFocus()) {
                    val outRect = Rect()
                    leaveMessageInput?.getGlobalVisibleRect(outRect)
                    // rawX and rawY are screen coordinates, so they can be compared directly with
                    // the input's global visible rect whatever view received the touch.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        leaveMessageInput?.clearFocus()
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(leaveMessageInput?.windowToken, 0)
                    }
                }
            }
        }

        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false
    }
}
