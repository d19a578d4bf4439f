package com.ixvonix.lib

import android.content.Context
import androidx.lifecycle.LifecycleOwner

/** The voting page's picture grid: the event's pictures, two columns (four on a tablet). */
class VotingTaskListAdapter(context: Context, owner: LifecycleOwner) :
    PaintingListAdapter(context, columns = 2, lifecycleOwner = owner)
