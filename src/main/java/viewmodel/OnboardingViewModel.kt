package viewmodel

/** The one OnboardingViewModel, under the name these callers use. */
typealias OnboardingViewModel = app.viewmodel.OnboardingViewModel
