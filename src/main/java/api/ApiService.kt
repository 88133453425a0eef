package api

import app.network.SolvaRenApi

/**
 * The DI graph's name of the backend API, which is SolvaRenApi (Java callers name SolvaRenApi).
 */
typealias ApiService = SolvaRenApi
