package tracking


/** What a click on a live-tracking call to action does with the row's adapter position. */
interface LiveTrackingClickHandler : (Any?) -> Any?
