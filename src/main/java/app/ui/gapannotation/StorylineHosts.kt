package app.ui.gapannotation

import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userGapAnnotation.UserGapAnnotation

/*
 * The storyline's dialogs report to the fragment that showed them (their target fragment) through
 * these interfaces; the storyline fragment implements all of them.
 */

/** Hears of a story the user changed in a picker or in the merge, remove or feedback dialog. */
interface StoryUpdateListener {
    fun onStoryUpdated(story: Story)
}

/** Host of the station dialog: station verdicts, a public-transport mode picked there, Done. */
interface StoryEditHost {
    fun onStoryChanged(story: Story)
    fun onPublicTransportCancelled()
    fun onClose()
}

/** Host of the gap-annotation dialogs: a new annotation, a changed one, the dialog closed. */
interface AnnotationHost {
    fun addGapAnnotation(userGapAnnotation: UserGapAnnotation)
    fun updateUserGapAnnotation(uuid: String, userGapAnnotation: UserGapAnnotation)
    fun onClose()
}
