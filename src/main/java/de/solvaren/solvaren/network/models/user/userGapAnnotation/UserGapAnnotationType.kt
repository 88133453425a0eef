/*
 * Names the two kinds of gap annotation, track and stay.
 */
package de.solvaren.solvaren.network.models.user.userGapAnnotation

enum class UserGapAnnotationType {
    TRACK{
        override fun getString(): String {
            return  "AnnotatedTrack";
        }
    },
    STAY{
        override fun getString(): String {

            return "AnnotatedStay";
        }
    };

    /**
     * Each constant overrides this, returning AnnotatedTrack or AnnotatedStay respectively.
     */
    abstract fun getString(): String
}
