package settings

/** The one SettingsViewModel, under the name these callers use. */
typealias SettingsViewModel = app.viewmodel.SettingsViewModel
