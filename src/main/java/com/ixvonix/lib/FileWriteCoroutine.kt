/*
 * Copies the reader's channel into a file, then trims the file to the number of bytes copied.
 */
package com.ixvonix.lib

import java.io.File
import java.io.RandomAccessFile

internal suspend fun ReaderScope.writeChannel(file: File) {
    RandomAccessFile(file, "rw").use {
        val resultChannel = it.channel
        val length = channel.copyTo(resultChannel, Long.MAX_VALUE)
        it.setLength(length)
    }
}
