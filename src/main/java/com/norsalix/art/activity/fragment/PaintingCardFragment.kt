package com.norsalix.art.activity.fragment

import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.norsalix.art.model.PaintingTask

/**
 * A card page showing one painting with its replay button. DispatchRunnable13 kind 12 sets the
 * button from these fields: shown only for a finished [task], with the suspend icon while the
 * colouring replay [isPlaying] and the replay icon otherwise.
 */
class PaintingCardFragment : Fragment() {
    /** The painting on the card; null until it is loaded. */
    var task: PaintingTask? = null

    /** The replay button; null while the card has no view. */
    var ivReplay: ImageView? = null

    /** True while the colouring replay runs. */
    var isPlaying = false
}
