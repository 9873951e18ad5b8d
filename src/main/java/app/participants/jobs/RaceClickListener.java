package app.participants.jobs;

import callbacks.ActionHandler;

/** Receives the race item the user taps in the race filter. */
public interface RaceClickListener extends ActionHandler {
}
