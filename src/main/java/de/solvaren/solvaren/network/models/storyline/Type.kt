package de.solvaren.solvaren.network.models.storyline

/**
 * The kind of a story, read from its type string by mapping.storyTypeOf.
 */
enum class Type { TRACK, STAY, GAP, USERGAPANNOTATION, UNKNOWN }
