// Stand-in for a Hilt-generated entry point of SearchParticipantsFragment (the fragment component implements it).
package participantsui;

public interface SearchParticipantsEntryPoint {
}
