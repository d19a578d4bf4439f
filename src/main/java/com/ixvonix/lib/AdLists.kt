@file:JvmName("AdLists")

package com.ixvonix.lib

/** A placement's list of ad units, in the order they are tried. */
fun <T> adListOf(vararg units: T): List<T> = listOf(*units)
