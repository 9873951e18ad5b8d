package nk;

/** Generated-component marker (Hilt entry point). */
public interface k_2 {
}
