package yi;

/** Generated-component marker (Hilt entry point). */
public interface c_2 {
}
