package storyline

/** One day's stories with their labels, under the name the gap-annotation dialog uses. */
typealias StorylineCollection = ui.storyline.StorylineCollection
