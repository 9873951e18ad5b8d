package dl;

/** Generated-component marker (Hilt entry point). */
public interface i0_2 {
}
