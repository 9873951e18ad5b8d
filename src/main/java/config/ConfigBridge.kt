package config

/** The app's configuration as a Koin single (declared by app.ui.callbacks.ActionDispatcher's default case at start). */
class ConfigBridge
