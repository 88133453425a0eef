package config

/** The DI graph's name for the tracker proxy. */
typealias AppConfigStore = app.solvaren.SolvaRenProxy
