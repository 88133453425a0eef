/*
 * Makes storage.SessionStore reachable as app.session.SessionStore; both names mean one type.
 */
package app.session

typealias SessionStore = storage.SessionStore
