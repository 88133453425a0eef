package dates

typealias DateTimeUtils = app.util.DateTimeUtils
typealias DateUtils = app.util.DateTimeUtils
