package nu.veldezo.event_core.data.model

enum class Sport { RUNNING, CYCLING, SWIMMING, UNKNOWN }
