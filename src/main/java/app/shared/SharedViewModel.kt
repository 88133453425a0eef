package app.shared

/**
 * The home screen's activity-scoped view model, under the name its fragments ask the factory for
 * (the factory creates by class, so this is the same class).
 */
typealias SharedViewModel = home.HomeViewModel
