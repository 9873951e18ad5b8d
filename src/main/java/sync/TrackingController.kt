package sync

/** Controls the device's live tracking; the main view model holds it for the session. */
class TrackingController
