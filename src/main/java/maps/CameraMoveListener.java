package maps;

/** A start of a camera move on a map (GoogleMap.OnCameraMoveStartedListener's event); reason 1 is a user gesture. */
public interface CameraMoveListener {
    void onMoveStarted(int reason);
}
