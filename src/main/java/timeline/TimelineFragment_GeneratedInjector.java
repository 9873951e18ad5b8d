package timeline;

/** Injector of TimelineFragment (nothing to inject); the fragment component implements it. */
public interface TimelineFragment_GeneratedInjector {
}
