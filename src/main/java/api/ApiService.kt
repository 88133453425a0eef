package api

import app.network.SolvaRenApi

/**
 * The DI graph's name of the backend API: SolvaRenApi's endpoints, as one Retrofit service.
 */
interface ApiService : SolvaRenApi
