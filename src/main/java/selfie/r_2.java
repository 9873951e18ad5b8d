package selfie;

/** Generated-component marker (Hilt entry point). */
public interface r_2 {
}
