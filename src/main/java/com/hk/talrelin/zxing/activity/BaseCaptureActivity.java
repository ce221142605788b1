/*
 * Subclasses supply the preview SurfaceView, the overlay and the AnalyzeCallback. The camera opens
 * once the surface exists, from onResume or surfaceCreated, and is released in onPause.
 * onPreviewFrame hands frames one at a time to a single-thread executor. The volatile decoding
 * flag is the shared gate: a frame that yields no code clears it so a later frame is tried, while
 * a success leaves it set, so no further frame is decoded.
 */
package com.hk.talrelin.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hk.talrelin.app.BaseActivity;
import com.hk.talrelin.zxing.ViewfinderView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scan screen: shows the back camera's preview on getSurfaceView() and decodes its frames (QR and bar codes)
 * with ZXing core off the main thread; the first code read goes to getAnalyzeCallback(), on the main thread.
 */
public abstract class BaseCaptureActivity<V extends ViewfinderView> extends BaseActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private Camera.Size previewSize;
    private boolean hasSurface;
    private volatile boolean decoding;

    public abstract V getViewfinderView();

    protected abstract SurfaceView getSurfaceView();

    protected abstract CodeUtils.AnalyzeCallback getAnalyzeCallback();

    @Override
    protected void onResume() {
        super.onResume();
        // If the surface outlived the pause, surfaceCreated will not fire again, so the camera is
        // opened here; otherwise opening waits for that callback.
        if (hasSurface) {
            openCamera(getSurfaceView().getHolder());
        } else {
            getSurfaceView().getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Detaches this activity from frames before stopping and releasing; nulling camera lets
        // the next openCamera run.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        decoder.shutdownNow();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // A second call while the camera is open does nothing.
        if (camera != null) return;
        try {
            camera = Camera.open();
            // The preview size read here is the geometry used to wrap each frame's bytes.
            // setDisplayOrientation turns only what is shown; frame bytes keep the sensor
            // orientation, which is why decodeFrame also tries a rotated copy.
            previewSize = camera.getParameters().getPreviewSize();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure releases a partly opened camera and reports onAnalyzeFailed.
            if (camera != null) camera.release();
            camera = null;
            getAnalyzeCallback().onAnalyzeFailed();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (decoding) return;
        decoding = true;
        int w = previewSize.width, h = previewSize.height;
        decoder.execute(() -> {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false);
            try {
                Result result = decodeFrame(source, data, w, h);
                // The thumbnail is rendered from the unrotated source, even when the rotated copy
                // gave the result.
                Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                        source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                runOnUiThread(() -> {
                    if (!isFinishing()) getAnalyzeCallback().onAnalyzeSuccess(bitmap, result.getText());
                });
            } catch (ReaderException e) {
                decoding = false;
            } finally {
                // reset clears the reader's state after every attempt, whether it succeeded or
                // failed.
                reader.reset();
            }
        });
    }

    /**
     * Tries the frame as captured, then a copy of its luminance turned 90 degrees clockwise, with
     * width and height swapped; e.g. the pixel at x 0, y 0 lands at column h-1 of row 0.
     */
    private Result decodeFrame(PlanarYUVLuminanceSource source, byte[] data, int w, int h) throws ReaderException {
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            reader.reset();
            byte[] rotated = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    rotated[x * h + h - y - 1] = data[x + y * w];
                }
            }
            return reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(rotated, h, w, 0, 0, h, w, false))));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated.
        hasSurface = false;
    }
}
