package mk;

/** Generated-component marker (Hilt entry point). */
public interface g_2 extends fullscreenreplay.RaceReplayFullScreenFragmentEntryPoint {
}
