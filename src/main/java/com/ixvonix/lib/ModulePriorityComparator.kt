/*
 * Orders modules by ascending priority for sorting the loaded module list.
 */
package com.ixvonix.lib

import com.norsalix.art.model.Module
import java.util.Comparator

class ModulePriorityComparator : Comparator<Module> {
    override fun compare(o1: Module, o2: Module): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
