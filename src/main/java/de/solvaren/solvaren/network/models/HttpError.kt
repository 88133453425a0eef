package de.solvaren.solvaren.network.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * error and status are non-null; title and detail may be null.
 */
data class HttpError(
    @c_2("error")
    val error: String,
    @c_2("status")
    val status: String,
    @c_2("title")
    val title: String?,
    @c_2("detail")
    val detail: String?
)
