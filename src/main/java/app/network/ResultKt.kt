package app.network

/**
 * Returns the encapsulated [Result] value if this instance represents [Success][Result.Success] or throws the encapsulated [ApiException]
 * if it is [Error][Result.Error].
 *
 * This function is shorthand for `(this as Result.Success).value` or `throw (this as Result.Error).exception`
 *
 * @throws ApiException if the [Result] is [Error][Result.Error] instance.
 */
fun <T : Any> Result<T>.getOrThrow(): T {
    // This when is exhaustive because Result is sealed, so adding a subclass makes this function
    // fail to compile until it gets a branch.
    return when (this) {
        is Result.Success -> value
        is Result.Error -> throw this.exception
    }
}

/** The same as [Result.getOrThrow], in the call form `getOrThrow(result)`. */
@JvmName("getOrThrowOf")
fun <T : Any> getOrThrow(result: Result<T>): T = result.getOrThrow()
