package dev.evdanor

import dev.evdanor.util.CompileException
import java.util.concurrent.ConcurrentHashMap

/**
 * The templates of one package: path `users/list` is the resource `users/list.ktml` in its folder.
 */
class KtmlRegistry internal constructor(private val folder: String) {
    private val pages = ConcurrentHashMap<String, Page?>()

    fun hasPath(path: String): Boolean = page(path) != null

    // Neither a missing template (null) nor a failed compile is stored, so both are tried again.
    internal fun page(path: String): Page? = pages.computeIfAbsent(path) {
        javaClass.classLoader.getResource("$folder/$path.ktml")?.readText()?.let { compile(path, it) }
    }

    private fun compile(path: String, source: String): Page {
        val placeholders = mutableListOf<Placeholder>()
        var start = source.indexOf("\${")
        while (start >= 0) {
            val end = source.indexOf('}', start)
            if (end < 0) throw CompileException("Template $path: \${ at $start is not closed")
            placeholders += Placeholder(source.substring(start + 2, end), start, end + 1)
            start = source.indexOf("\${", end)
        }
        return Page(source, placeholders)
    }
}

fun findKtmlRegistry(templatePackage: String): KtmlRegistry = KtmlRegistry(templatePackage.replace('.', '/'))

/**
 * A compiled template.
 */
internal class Page(val source: String, val placeholders: List<Placeholder>)

/**
 * `${name}`, from [start] to [end] (exclusive) in the source.
 */
internal class Placeholder(val name: String, val start: Int, val end: Int)
