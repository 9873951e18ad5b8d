// Stand-in for a Hilt-generated fragment injector (nothing to inject).
package racereplay;

public interface RaceReplayFragmentEntryPoint {
}
