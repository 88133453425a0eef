package yc

typealias DateTimeUtils = app.util.DateTimeUtils
