package gk;

/** Generated-component marker (Hilt entry point). */
public interface h_2 extends racereplay.RaceReplayFragmentEntryPoint {
}
