/*
 * Lets app.session code refer to storage.SessionStorage under the name EventBus.
 */
package app.session

typealias EventBus = storage.SessionStorage
