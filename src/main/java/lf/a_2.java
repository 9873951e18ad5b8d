package lf;

/** Generated-component marker (Hilt entry point). */
public interface a_2 {
}
