/*
 * Wraps another exception, reusing its message and keeping it as exception.
 */
package de.solvaren.solvaren.exceptions

class ApiException(
    val exception: Exception
) : Exception(exception.message)
