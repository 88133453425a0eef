package app.tracking

/** The one web helper (core.WebBrowserManager), under the names the screens use. */
typealias WebBrowserManager = core.WebBrowserManager

typealias TrackingInjector = core.WebBrowserManager
