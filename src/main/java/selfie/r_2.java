package selfie;

/** Generated-component marker (Hilt entry point). */
public interface r_2 extends SelfieFragment_GeneratedInjector {
}
