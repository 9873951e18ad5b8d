// The Hilt entry point of SearchParticipantsFragment (the fragment component implements it).
package participantsui;

public interface SearchParticipantsEntryPoint {
}
