package hl;

/** Generated-component marker (Hilt entry point). */
public interface d_2 extends savedevents.SavedEventsFragment_GeneratedInjector {
}
