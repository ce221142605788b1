package com.hk.talrelin.collect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hk.talrelin.AppTest;
import java.util.Arrays;
import java.util.Map;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** Helpers of the payment tests: the camera shows a QR code, waiting for the next screen. */
abstract class CollectTest extends AppTest {

    /** The surface comes up, and the opened camera delivers one NV21 preview frame holding a QR code of text. */
    static void showCode(Activity a, int surfaceId, String text) throws Exception {
        showFrame(a, surfaceId, text, false);
    }

    /** As showCode, but a CODE_128 bar code held level on the portrait screen: its bars run across the landscape frame. */
    static void showLevelBarcode(Activity a, int surfaceId, String text) throws Exception {
        showFrame(a, surfaceId, text, true);
    }

    private static void showFrame(Activity a, int surfaceId, String text, boolean levelBarcode) throws Exception {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(surfaceId)).getFakeSurfaceHolder();
        // Firing surfaceCreated by hand stands in for the surface coming up; the camera field is
        // read only after it.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        Camera camera = ReflectionHelpers.getField(a, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        // Code 128 is drawn h modules wide and one row high, and frame row y takes module y, so
        // each frame row is one solid stripe across the landscape frame.
        BitMatrix m = levelBarcode ? new Code128Writer().encode(text, BarcodeFormat.CODE_128, h, 1)
                : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
        // NV21 holds w*h luma bytes, then w*h/2 interleaved chroma bytes; a 640x480 preview needs
        // 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 leaves the chroma neutral, so only the luma written below carries the code.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) frame[y * w + x] = (levelBarcode ? m.get(y, 0) : x < h && m.get(x, y)) ? 0 : (byte) 255;
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** The numbers the app stores at login and sends with a QR order. */
    static void loggedIn() {
        pref("MERCHANT_NUM", "M1");
        pref("STORE_NUM", "S1");
        pref("STAFF_NUM", "ST1");
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> requestData(Intent i) {
        return (Map<String, String>) i.getSerializableExtra("requestData");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void tap(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }
}
