package frame;

/** Marker for receivers of camera frames. */
public interface FrameSink {
}
