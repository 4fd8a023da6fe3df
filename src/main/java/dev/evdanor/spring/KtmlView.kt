/*
 * Renders one KTML page into a servlet response. render sets the content type, wraps the response
 * stream in a buffered writer and builds a Context from the model, request parameters and URI
 * template variables. It then blocks on the engine and flushes.
 */
package dev.evdanor.spring

import dev.evdanor.Context
import dev.evdanor.KtmlEngine
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import kotlinx.coroutines.runBlocking
import org.springframework.web.servlet.HandlerMapping
import org.springframework.web.servlet.View

/**
 * Spring MVC View implementation for KTML templates.
 * Renders KTML pages by delegating to the KtmlEngine, streaming output via OutputStream.
 */
internal class KtmlView(
    private val engine: KtmlEngine,
    private val path: String,
) : View {

    override fun getContentType(): String = "text/html;charset=UTF-8"

    override fun render(model: Map<String, *>?, request: HttpServletRequest, response: HttpServletResponse) {
        response.contentType = contentType
        val outputStream = OutputStreamWriter(response.outputStream)
        val ktmlContext = Context(
            outputStream = outputStream,
            model = model ?: emptyMap(),
            parameters = request.parameterMap.mapValues { it.value.toList() },
            urlParameters = getUrlParameters(request)
        )

        // render is synchronous but writePage suspends, so runBlocking waits for it here. The
        // flush is needed because the writer buffers output that might otherwise never reach the
        // response.
        runBlocking {
            engine.writePage(ktmlContext, path)
            outputStream.flush()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun getUrlParameters(request: HttpServletRequest): Map<String, String> {
        // Yields an empty map when the attribute is absent or not a Map.
        return request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE) as? Map<String, String>
            ?: emptyMap()
    }
}
