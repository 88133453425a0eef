/*
 * Serializable response item that carries a type and id alongside the annotation attributes,
 * unlike UserGapAnnotationData, which holds only attributes.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

import java.io.Serializable

data class UserGapAnnotationResponseData(val type:String ,
                                         val id : String,
                                         val attributes: UserGapAnnotationAttributes
): Serializable {

    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
