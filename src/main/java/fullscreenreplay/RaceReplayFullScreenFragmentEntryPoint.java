// The full-screen replay fragment's injector on the fragment component (nothing to inject).
package fullscreenreplay;

public interface RaceReplayFullScreenFragmentEntryPoint {
}
