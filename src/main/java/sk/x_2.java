package sk;

/** Generated-component marker (Hilt entry point). */
public interface x_2 {
}
