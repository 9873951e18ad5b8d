package app.shareresult;

/** Generated-component marker (Hilt entry point). */
public interface p_2 {
}
