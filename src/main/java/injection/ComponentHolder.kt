package injection

/** The one component holder, under the name the onboarding pages use. */
typealias ComponentHolder = app.di.ComponentHolder
