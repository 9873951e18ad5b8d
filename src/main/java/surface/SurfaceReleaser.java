/*
 * A CameraX result consumer that, once a SurfaceRequest completes, releases the Surface and then
 * its SurfaceTexture. The result itself is not inspected. Both objects are stored untyped and are
 * cast only on release, so a wrong type throws ClassCastException at that point.
 */
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/** Release callbacks; the index picks the body. 1: release the Surface, then its SurfaceTexture. */
public final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {
    private final Object surface;
    private final int index;
    private final Object surfaceTexture;

    public SurfaceReleaser(Object surface, int index, Object surfaceTexture) {
        this.surface = surface;
        this.index = index;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        // The switch has only a default branch, so every index, 1 included, runs the same release.
        switch (index) {
            default:
                ((Surface) surface).release();
                ((SurfaceTexture) surfaceTexture).release();
        }
    }
}
