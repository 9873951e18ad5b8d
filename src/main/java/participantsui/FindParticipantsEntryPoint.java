// Stand-in for a Hilt-generated entry point of FindParticipantsFragment (the fragment component implements it).
package participantsui;

public interface FindParticipantsEntryPoint {
}
