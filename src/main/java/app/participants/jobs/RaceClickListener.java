package app.participants.jobs;

import kotlin.jvm.functions.Function1;

/** Receives the race item the user taps in the race filter. */
public interface RaceClickListener extends Function1<Object, Object> {
}
