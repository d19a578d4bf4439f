/*
 * Copies an input stream into the scope's channel through one pooled buffer; a failure closes the
 * channel with its cause, and the finally block returns the buffer and closes the stream.
 */
package com.ixvonix.lib

import java.io.InputStream
import java.nio.ByteBuffer

suspend fun inputStreamToChannel(input: InputStream, scope: WriterScope, pool: ObjectPool<ByteBuffer>) {
    val buffer = pool.borrow()
    try {
        while (true) {
            buffer.clear()
            val readCount = input.read(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining())
            if (readCount < 0) break
            if (readCount == 0) continue

            buffer.position(buffer.position() + readCount)
            // Flipping limits the buffer to the bytes just read, so writeFully sends exactly
            // those.
            buffer.flip()
            scope.channel.writeFully(buffer)
        }
    } catch (t: Throwable) {
        scope.channel.close(t)
    } finally {
        pool.recycle(buffer)
        input.close()
    }
}
