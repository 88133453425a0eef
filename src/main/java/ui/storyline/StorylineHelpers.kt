package ui.storyline

/** The storyline helpers the DI graph builds, under the names the storyline screen uses. */
typealias MapState = storyline.StorylineMarkers

typealias BottomSheetState = storyline.StorylineResources
