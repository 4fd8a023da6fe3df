package dev.evdanor.spring

import dev.evdanor.ContentWriter
import java.io.BufferedWriter
import java.io.OutputStream

/**
 * A ContentWriter implementation that wraps an OutputStream and writes
 * content as UTF-8 through a buffered writer.
 *
 * The writer uses the default buffer size of 8192 characters.
 */
internal class OutputStreamWriter(out: OutputStream) : ContentWriter {
    /**
     * Kotlin's writer() defaults to UTF-8, matching the charset KtmlView declares. Nothing is
     * written until flush or a full buffer.
     */
    private val writer: BufferedWriter = out.writer().buffered()

    override suspend fun write(content: String, offset: Int, length: Int) {
        writer.write(content, offset, length)
    }

    fun flush() {
        writer.flush()
    }
}
