package com.norsalix.art.activity

import com.norsalix.art.model.PaintingTaskBrief

/** The store gallery shows each picture of the list as it is. */
object GalleryItemMapper : (PaintingTaskBrief) -> PaintingTaskBrief {
    override fun invoke(brief: PaintingTaskBrief): PaintingTaskBrief = brief
}
