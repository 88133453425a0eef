/*
 * Serializable layer wrapping one UserGapAnnotationAttributes as its attributes property.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationData(
    var attributes: UserGapAnnotationAttributes

) : Serializable
