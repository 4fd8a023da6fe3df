/*
 * Runs only KtmlAutoConfiguration in a web context runner and checks two things: the
 * ktml.templatePackage property changes where the resolver finds templates, and an application's
 * own KtmlViewResolver bean stops the auto-configured one.
 */
package dev.evdanor.spring

import java.util.Locale
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.springframework.boot.autoconfigure.AutoConfigurations
import org.springframework.boot.test.context.runner.WebApplicationContextRunner

class KtmlAutoConfigurationTest {
    private val runner = WebApplicationContextRunner()
        .withConfiguration(AutoConfigurations.of(KtmlAutoConfiguration::class.java))

    @Test
    fun `ktml templatePackage sets the package`() {
        runner.withPropertyValues("ktml.templatePackage=dev.evdanor.other").run {
            assertNotNull(it.getBean(KtmlViewResolver::class.java).resolveViewName("only", Locale.ROOT))
        }
    }

    @Test
    fun `an application's own resolver replaces it`() {
        runner.withBean("own", KtmlViewResolver::class.java).run {
            // Only the bean named own remains, so no second resolver was added.
            assertEquals(setOf("own"), it.getBeansOfType(KtmlViewResolver::class.java).keys)
        }
    }
}
