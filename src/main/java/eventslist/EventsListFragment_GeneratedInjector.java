package eventslist;

/** Injector of EventsListFragment (nothing to inject); the fragment component implements it. */
public interface EventsListFragment_GeneratedInjector {
}
