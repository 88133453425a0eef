package de.solvaren.solvaren.ui.storyline

/** One day's stories with their labels, under the name the station dialog uses. */
typealias StorylineCollection = ui.storyline.StorylineCollection
