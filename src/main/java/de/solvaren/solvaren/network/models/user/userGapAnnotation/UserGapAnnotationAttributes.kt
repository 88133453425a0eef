/*
 * Gap annotation fields: type, both times and both timezones are non-null strings, while purpose,
 * reason, mode and station names are nullable.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationAttributes(
    var type:String,
    var purpose:String?,
    var reason:Int?,
    var mode:String?,
    var startedAt:String,
    var finishedAt:String,
    var startStationName:String?,
    var endStationName:String?,
    var startedAtTimezone:String,
    var finishedAtTimezone:String

) : Serializable
