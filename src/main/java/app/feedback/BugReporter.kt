package app.feedback

/** The screen a bug report is started from. */
typealias BugReporter = androidx.fragment.app.Fragment
