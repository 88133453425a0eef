package options

/**
 * What the battery receiver records: a Battery event only once the level (0..1) moved by at least
 * [minLevelChange] or the charging state changed.
 */
class ReceiverOptions(val minLevelChange: Float = 0.01f)
