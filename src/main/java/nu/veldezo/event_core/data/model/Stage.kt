package nu.veldezo.event_core.data.model

/** Response of the stage request; its body is not read. */
class Stage
