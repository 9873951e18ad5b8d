package eventdetail;

/** Injector of EventDetailBottomSheetFragment (nothing to inject); the fragment component implements it. */
public interface EventDetailBottomSheetFragment_GeneratedInjector {
}
