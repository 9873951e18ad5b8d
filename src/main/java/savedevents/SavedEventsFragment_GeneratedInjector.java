package savedevents;

/** Injector of SavedEventsFragment (nothing to inject); the fragment component implements it. */
public interface SavedEventsFragment_GeneratedInjector {
}
