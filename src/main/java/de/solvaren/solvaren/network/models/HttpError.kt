/*
 * Error body that Gson maps from the keys error, status, title and detail, where only title and
 * detail are nullable.
 */
package de.solvaren.solvaren.network.models

import com.google.gson.annotations.SerializedName

data class HttpError(
    @SerializedName("error")
    val error: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("detail")
    val detail: String?
)
