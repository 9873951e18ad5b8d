package xi;

/** Generated-component marker (Hilt entry point). */
public interface n_2 {
}
