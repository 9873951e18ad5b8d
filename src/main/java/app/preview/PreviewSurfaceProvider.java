package app.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.b1_2;
import androidx.camera.core.m0_2;

import camera.CameraCallback;

import executor.MainExecutors;

import frame.FrameSink;

import mapping.FloatMapper;

import surface.SurfaceReleaser;

/**
 * カメラのサーフェス要求に対してサーフェスを提供する
 */
public final class PreviewSurfaceProvider implements m0_2, FloatMapper, FrameSink {
    public PreviewSurfaceProvider(final CameraCallback callback) {
    }

    public PreviewSurfaceProvider() {
    }

    @Override
    public float mapValue(final float percentage) {
        // Identity mapping: 0.5 stays 0.5.
        return percentage;
    }

    @Override
    public void b(final b1_2 request) {
        final SurfaceTexture texture = new SurfaceTexture(0);
        texture.setDefaultBufferSize(request.b.getWidth(), request.b.getHeight());
        // Detaching frees the texture from the current GL context so it can later be attached to
        // another one with attachToGLContext.
        texture.detachFromGLContext();
        final Surface surface = new Surface(texture);

        // サーフェスを要求元に渡す
        request.a(surface, MainExecutors.mainThreadExecutor(), new SurfaceReleaser(surface, 1, texture));
    }
}
