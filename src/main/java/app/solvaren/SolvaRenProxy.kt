package app.solvaren

/** The SolvaRenProxy name of the DI graph's AppConfigStore. */
typealias SolvaRenProxy = config.AppConfigStore
