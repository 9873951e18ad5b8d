package participantdetail;

/** Injector of ParticipantDetailBottomSheetFragment (nothing to inject); the fragment component implements it. */
public interface ParticipantDetailBottomSheetFragment_GeneratedInjector {
}
