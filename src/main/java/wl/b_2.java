package wl;

/** Generated-component marker (Hilt entry point). */
public interface b_2 {
}
