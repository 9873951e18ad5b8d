package app.participants.jobs;

/** Generated-component marker (Hilt entry point). */
public interface FindParticipantsFragment_GeneratedInjector extends participantsui.FindParticipantsEntryPoint {
}
