/*
 * Tests KtmlViewResolver directly, without a Spring context: which names resolve, a registry
 * passed in over the package, and how rendering picks, leaves out and escapes values.
 */
package dev.evdanor.spring

import dev.evdanor.findKtmlRegistry
import dev.evdanor.util.CompileException
import java.util.Locale
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.mock.web.MockHttpServletRequest
import org.springframework.mock.web.MockHttpServletResponse

class KtmlViewResolverTest {
    private val resolver = KtmlViewResolver()

    @Test
    fun `resolves a page, null without one, and a view that fails when it does not compile`() {
        assertNotNull(resolver.resolveViewName("hello", Locale.ROOT))
        assertNull(resolver.resolveViewName("none", Locale.ROOT))
        // Resolving broken still returns a view; the CompileException comes from render, and since
        // the registry stores no failed compile, each render tries again. Index 3 is where indexOf
        // found the unclosed ${.
        val view = resolver.resolveViewName("broken", Locale.ROOT)!!
        val error = assertThrows<CompileException> { view.render(null, MockHttpServletRequest(), MockHttpServletResponse()) }
        assertEquals("Template broken: \${ at 3 is not closed", error.message)
    }

    @Test
    fun `a registry handed in wins over the package`() {
        val own = KtmlViewResolver("dev.evdanor.templates", findKtmlRegistry("dev.evdanor.other"))
        assertNotNull(own.resolveViewName("only", Locale.ROOT))
        assertNull(own.resolveViewName("hello", Locale.ROOT))
    }

    @Test
    fun `the model wins, a missing name writes nothing, values are escaped`() {
        val request = MockHttpServletRequest().apply { addParameter("greeting", "request") }
        val response = MockHttpServletResponse()
        resolver.resolveViewName("hello", Locale.ROOT)!!.render(mapOf("greeting" to "<b>&"), request, response)
        // The model's greeting beats the request parameter; name and q are absent, so nothing is
        // written for them. The ampersand is replaced first, so <b>& becomes &lt;b&gt;&amp;
        // without doubling.
        assertEquals("<p>&lt;b&gt;&amp;, ! You asked for .</p>\n", response.contentAsString)
    }
}
