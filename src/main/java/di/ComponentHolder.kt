package di

/** The one component holder, under the name the Application and several screens use. */
typealias ComponentHolder = app.di.ComponentHolder
