package xi;

/** Generated-component marker (Hilt entry point). */
public interface g_2 {
}
