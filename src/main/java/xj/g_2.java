package xj;

/** Generated-component marker (Hilt entry point). */
public interface g_2 {
}
