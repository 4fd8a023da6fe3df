package dev.evdanor.spring

import dev.evdanor.KtmlEngine
import dev.evdanor.KtmlRegistry
import dev.evdanor.findKtmlRegistry
import dev.evdanor.util.CompileException
import java.util.Locale
import org.springframework.core.Ordered
import org.springframework.web.servlet.View
import org.springframework.web.servlet.ViewResolver

/**
 * Spring ViewResolver for KTML templates.
 * Resolves view names to KTML page paths and creates KtmlView instances.
 */
class KtmlViewResolver(templatePackage: String? = null, ktmlRegistry: KtmlRegistry? = null) : ViewResolver, Ordered {
    /**
     * An explicit registry wins over the package lookup.
     */
    private val registry = ktmlRegistry ?: findKtmlRegistry(templatePackage ?: "dev.evdanor.templates")
    private val engine = KtmlEngine(registry)

    override fun resolveViewName(viewName: String, locale: Locale): View? {
        return try {
            // Returning null passes the name to the next resolver. This resolver runs first, so
            // names without a KTML page still reach other view types.
            if (registry.hasPath(viewName)) {
                KtmlView(engine, viewName)
            } else null
        } catch (_: CompileException) {
            // Fallback to just creating the KtmlView.
            KtmlView(engine, viewName)
        }
    }

    override fun getOrder(): Int = Ordered.HIGHEST_PRECEDENCE
}
