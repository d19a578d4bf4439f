package com.norsalix.art.model

/** The sections that share one number and colour. */
class SectionGroup(@JvmField val id: Int, @JvmField val delegateColor: Int) {
    val sectionList: MutableList<Section> = ArrayList()

    /** True while this is the selected number. */
    var activated: Boolean = false

    override fun toString() = "SectionGroup(id=$id, sections=${sectionList.size})"
}
