package app.participants.jobs;

/** Generated-component marker (Hilt entry point). */
public interface f_2 extends participantsui.FindParticipantsEntryPoint {
}
