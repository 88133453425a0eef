package statistics

/** The one StatisticsViewModel, under the name these callers use. */
typealias StatisticsViewModel = app.statistics.StatisticsViewModel
