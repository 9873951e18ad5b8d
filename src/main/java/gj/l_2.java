package gj;

/** Generated-component marker (Hilt entry point). */
public interface l_2 {
}
