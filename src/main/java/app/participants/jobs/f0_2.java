package app.participants.jobs;

/** Generated-component marker (Hilt entry point). */
public interface f0_2 extends participantsui.SearchParticipantsEntryPoint {
}
