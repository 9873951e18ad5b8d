package app.participants.jobs;

/** Generated-component marker (Hilt entry point). */
public interface SearchParticipantsFragment_GeneratedInjector extends participantsui.SearchParticipantsEntryPoint {
}
