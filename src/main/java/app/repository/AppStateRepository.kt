/*
 * Holds the lifecycle tracker and defines no behaviour of its own.
 */
package app.repository

import app.lifecycle.AppLifecycleTracker

class AppStateRepository(val appLifecycleTracker: AppLifecycleTracker)
