/*
 * Same shape as UserGapAnnotation: one UserGapAnnotationData under a data property.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationResponse(

        var data: UserGapAnnotationData


) : Serializable {

}
