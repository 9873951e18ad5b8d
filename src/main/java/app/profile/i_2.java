package app.profile;

/** Generated-component marker (Hilt entry point). */
public interface i_2 {
}
