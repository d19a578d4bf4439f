package com.ixvonix.lib

/** The one SearchEntryState of the process, made by the first library screen that needs it. */
object SearchStateHolder {
    @JvmStatic
    var instance: SearchEntryState? = null
}
