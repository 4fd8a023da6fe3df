package dev.evdanor.example

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.stereotype.Controller
import org.springframework.ui.Model
import org.springframework.web.bind.annotation.GetMapping

/**
 * An application that uses the library: the auto-configuration supplies the view resolver.
 */
@SpringBootApplication
open class ExampleApplication

/**
 * Renders the template dev/evdanor/templates/hello.ktml.
 */
@Controller
class HelloController {
    @GetMapping("/hello/{name}")
    fun hello(model: Model): String {
        model.addAttribute("greeting", "Grüß dich")
        return "hello"
    }
}

fun main(args: Array<String>) {
    runApplication<ExampleApplication>(*args)
}
