package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Which of a public-transport track's stations the user marked as wrong, sent as the query flags
 * of the timetable-match falsification. A station without a flag is left out.
 */
class UpdateStations(story: Story) {
    val params: Map<String, Boolean> = listOfNotNull(
        story.startStation?.misdetected?.let { "startStation" to it },
        story.endStation?.misdetected?.let { "endStation" to it }
    ).toMap()
}
