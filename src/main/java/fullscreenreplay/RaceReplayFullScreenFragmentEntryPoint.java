// Stand-in for a Hilt-generated fragment injector (nothing to inject).
package fullscreenreplay;

public interface RaceReplayFullScreenFragmentEntryPoint {
}
