package dev.evdanor

/**
 * Writes the pages of a registry: the template's text as it stands, each placeholder as its value.
 */
class KtmlEngine(private val registry: KtmlRegistry) {

    suspend fun writePage(context: Context, path: String) {
        val page = checkNotNull(registry.page(path)) { "No template $path" }
        val out = context.outputStream
        var pos = 0
        for (placeholder in page.placeholders) {
            // The text between placeholders is written as slices of the source, not copied.
            out.write(page.source, pos, placeholder.start - pos)
            val name = placeholder.name
            val value = context.model[name] ?: context.urlParameters[name] ?: context.parameters[name]?.firstOrNull()
            if (value != null) {
                val text = escape(value.toString())
                out.write(text, 0, text.length)
            }
            pos = placeholder.end
        }
        out.write(page.source, pos, page.source.length - pos)
    }

    private fun escape(text: String): String =
        text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
