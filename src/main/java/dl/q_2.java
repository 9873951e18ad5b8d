package dl;

/** Generated-component marker (Hilt entry point). */
public interface q_2 {
}
