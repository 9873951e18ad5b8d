package context

/** Marks the activity that hosts the app's screens. */
interface ActivityContext
