package com.ixvonix.lib

/** The list's first element; NoSuchElementException when it is empty. */
fun <T> firstElement(list: List<T>): T = list.first()
