package fk;

/** Generated-component marker (Hilt entry point). */
public interface d_2 extends compare.CompareEntryPoint {
}
