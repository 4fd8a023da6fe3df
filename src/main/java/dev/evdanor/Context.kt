package dev.evdanor

/**
 * What one render of a page gets: where to write, the MVC model, the request parameters and the
 * URL template variables.
 */
class Context(
    val outputStream: ContentWriter,
    val model: Map<String, Any?>,
    val parameters: Map<String, List<String>>,
    val urlParameters: Map<String, String>,
)
