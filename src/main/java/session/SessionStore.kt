package session

typealias SessionStore = storage.SessionStore
