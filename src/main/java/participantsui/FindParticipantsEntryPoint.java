// The Hilt entry point of FindParticipantsFragment (the fragment component implements it).
package participantsui;

public interface FindParticipantsEntryPoint {
}
