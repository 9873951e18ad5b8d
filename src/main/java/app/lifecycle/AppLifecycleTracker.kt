package app.lifecycle

import android.app.Application

/** Tracks the application's lifecycle for the app-state repository. */
class AppLifecycleTracker(val application: Application)
