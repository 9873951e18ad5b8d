/*
 * Answers CameraX preview surface requests with a Surface backed by a detached SurfaceTexture
 * sized to the requested resolution, and passes release to SurfaceReleaser on the main thread.
 */
package app.preview;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import camera.CameraCallback;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import frame.FrameSink;

import mapping.FloatMapper;

import surface.SurfaceReleaser;

/**
 * カメラのサーフェス要求に対してサーフェスを提供する
 */
public final class PreviewSurfaceProvider implements Preview.SurfaceProvider, FloatMapper, FrameSink {
    public PreviewSurfaceProvider(final CameraCallback callback) {
    }

    public PreviewSurfaceProvider() {
    }

    @Override
    public float mapValue(final float percentage) {
        // Identity mapping: a percentage of 0.5 comes back as 0.5.
        return percentage;
    }

    @Override
    public void onSurfaceRequested(final SurfaceRequest request) {
        final SurfaceTexture texture = new SurfaceTexture(0);
        // Buffers match the requested resolution, so a 1920x1080 request yields 1920x1080 frames.
        texture.setDefaultBufferSize(request.getResolution().getWidth(), request.getResolution().getHeight());
        // Detaching leaves the texture unbound, so a consumer can attach it to its own GL context
        // later.
        texture.detachFromGLContext();
        final Surface surface = new Surface(texture);

        // サーフェスを要求元に渡す
        request.provideSurface(surface, CameraXExecutors.mainThreadExecutor(), new SurfaceReleaser(surface, 1, texture));
    }
}
