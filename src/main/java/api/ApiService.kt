package api

import app.network.SolvaRenApi

/**
 * The DI graph's name of the backend API. It is SolvaRenApi itself (Retrofit takes no interface
 * that extends another); Java, which has no type aliases, names SolvaRenApi directly.
 */
typealias ApiService = SolvaRenApi
