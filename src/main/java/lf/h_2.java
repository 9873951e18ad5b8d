package lf;

/** Generated-component marker (Hilt entry point). */
public interface h_2 {
}
