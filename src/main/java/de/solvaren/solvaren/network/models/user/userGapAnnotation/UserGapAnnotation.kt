/*
 * Serializable envelope placing one UserGapAnnotationData under a mutable data property.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotation(

  var data: UserGapAnnotationData


) : Serializable {

}
