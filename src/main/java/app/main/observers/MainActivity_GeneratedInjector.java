package app.main.observers;

/** Generated-component marker (Hilt entry point). */
public interface MainActivity_GeneratedInjector {
}
