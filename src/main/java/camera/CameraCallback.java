package camera;

/** Callback a preview surface provider is created with. */
public interface CameraCallback {
}
