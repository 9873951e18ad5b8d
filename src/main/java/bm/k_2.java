package bm;

/** Generated-component marker (Hilt entry point). */
public interface k_2 {
}
