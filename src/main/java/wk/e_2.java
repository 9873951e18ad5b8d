package wk;

/** Generated-component marker (Hilt entry point). */
public interface e_2 {
}
