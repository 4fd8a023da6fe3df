package dev.evdanor

/**
 * Where a page is written: `length` characters of `content`, starting at `offset`.
 */
interface ContentWriter {
    suspend fun write(content: String, offset: Int, length: Int)
}
