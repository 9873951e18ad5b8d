package tracking

/** A participant's share of the race done, in percent (0 to 100). */
data class ProgressInfo(@JvmField val percent: Int)
