package attributes

/**
 * The storyline's name of the repository of modes and purposes.
 */
typealias AttributesRepository = tracking.TrackingRepository
