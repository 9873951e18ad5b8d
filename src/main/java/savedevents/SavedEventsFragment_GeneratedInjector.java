package savedevents;

/** Injector of SavedEventsFragment (nothing to inject); the fragment component implements it through hl.d_2. */
public interface SavedEventsFragment_GeneratedInjector {
}
