/*
 * Boots the example application with MockMvc and checks one rendered GET of hello end to end: the
 * status, the content type and the exact bytes.
 */
package dev.evdanor.example

import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc
import org.springframework.boot.test.context.SpringBootTest
import org.springframework.test.web.servlet.MockMvc
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.content
import org.springframework.test.web.servlet.result.MockMvcResultMatchers.status

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest(@Autowired private val mvc: MockMvc) {

    @Test
    fun `renders the page with the model, the path variable and a request parameter`() {
        // toByteArray encodes UTF-8, matching the declared charset, so ü and ß are compared byte
        // for byte; Ann comes from the path variable, tea from parameter q.
        mvc.perform(get("/hello/{name}", "Ann").param("q", "tea"))
            .andExpect(status().isOk)
            .andExpect(content().contentType("text/html;charset=UTF-8"))
            .andExpect(content().bytes("<p>Grüß dich, Ann! You asked for tea.</p>\n".toByteArray()))
    }
}
