package storyline

/**
 * The storyline's name of the repository of days and their stories.
 */
typealias StorylineRepository = days.UnconfirmedDaysRepository
