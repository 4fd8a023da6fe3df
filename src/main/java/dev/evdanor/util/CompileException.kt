package dev.evdanor.util

/**
 * Thrown when a template does not compile.
 */
class CompileException(message: String) : RuntimeException(message)
