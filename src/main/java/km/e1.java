package km;

/** Generated-component marker (Hilt entry point). */
public interface e1 {
}
