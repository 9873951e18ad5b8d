package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/** Release callbacks; the index picks the body. 1: release the Surface (a), then its SurfaceTexture (b). */
public final class SurfaceReleaser implements Consumer<SurfaceRequest.Result> {
    private final Object a;
    private final int index;
    private final Object b;

    public SurfaceReleaser(Object a, int index, Object b) {
        this.a = a;
        this.index = index;
        this.b = b;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        switch (index) {
            default:
                ((Surface) a).release();
                ((SurfaceTexture) b).release();
        }
    }
}
