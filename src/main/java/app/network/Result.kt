/*
 * Carries either the value of a successful call or the ApiException of a failed one; callers
 * branch on the subclass or read isSuccess.
 */
package app.network

import de.solvaren.solvaren.exceptions.ApiException

sealed class Result<out T: Any> {
    class Success<out T: Any>(val value: T): Result<T>() {
        override fun toString(): String {
            return "Result.Success{value=$value}"
        }
    }

    class Error<out T: Any>(val exception: ApiException): Result<T>() {
        override fun toString(): String {
            return "Result.Error{$exception}"
        }
    }

    val isSuccess: Boolean
        get() = this is Success<Any>
}
