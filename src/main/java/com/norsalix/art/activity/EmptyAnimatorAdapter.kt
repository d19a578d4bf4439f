/*
 * Animation listener that does nothing when the animation finishes.
 */
package com.norsalix.art.activity

import com.ixvonix.lib.AnimationHelper

class EmptyAnimatorAdapter : AnimationHelper.Listener() {
    override fun onFinished() {
        // No action required
    }
}
