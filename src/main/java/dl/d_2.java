package dl;

/** Generated-component marker (Hilt entry point). */
public interface d_2 {
}
