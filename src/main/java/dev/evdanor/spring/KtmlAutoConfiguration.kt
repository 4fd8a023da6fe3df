/*
 * Registers a KtmlViewResolver bean for servlet web applications, only when that class is on the
 * classpath, after Web MVC auto-configuration, and only if no other bean of that type exists.
 */
package dev.evdanor.spring

import org.springframework.beans.factory.annotation.Value
import org.springframework.boot.autoconfigure.AutoConfiguration
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication
import org.springframework.boot.autoconfigure.web.servlet.WebMvcAutoConfiguration
import org.springframework.context.annotation.Bean

@AutoConfiguration(after = [WebMvcAutoConfiguration::class])
@ConditionalOnClass(KtmlViewResolver::class)
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
class KtmlAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    fun ktmlViewResolver(@Value("\${ktml.templatePackage:#{null}}") templatePackage: String?): KtmlViewResolver {
        return KtmlViewResolver(templatePackage)
    }
}
