package items

/** The line between a sport's header and its splits. */
object SplitSeparator
