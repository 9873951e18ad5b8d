package adapters

/** A list row's click callback: gets the row's adapter position. */
typealias HolderTracker = (Int) -> Unit
