// The Hilt entry point of RaceReplayFragment (nothing to inject).
package racereplay;

public interface RaceReplayFragmentEntryPoint {
}
