package timeline;

/** Generated-component marker (Hilt entry point). */
public interface d0_2 {
}
