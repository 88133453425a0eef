package app.tracking

/** The one web helper (core.UserSession), under the names the screens use. */
typealias WebBrowserManager = core.UserSession

typealias TrackingInjector = core.UserSession
