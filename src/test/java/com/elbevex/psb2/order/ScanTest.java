/*
 * Drives the barcode scan screen end to end. A Code 128 image is rendered into a raw NV21 preview
 * frame and pushed through the shadow camera's preview callback, once the preview surface has been
 * reported created. The decoded text is then expected back as the activity result after the result
 * dialog is dismissed. The beep player and the vibrator are watched through Robolectric shadows to
 * check the feedback on a read.
 */
package com.elbevex.psb2.order;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.elbevex.psb2.AppTestBase;
import com.elbevex.psb2.R;
import com.elbevex.psb2.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The barcode scan screen reading a camera frame. */
public class ScanTest extends AppTestBase {

    /**
     * An NV21 preview frame of the size the camera gives, showing the code as the portrait screen
     * shows it: the sensor is landscape, so the bars run along the frame's rows.
     */
    private static byte[] frame(String text, int width, int height) {
        // The code's length is asked to fit the frame's height and its thickness is one row, so
        // column y of that single row decides the shade of frame row y.
        BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, height, 1);
        // NV21 holds a full luma plane followed by a half-size interleaved chroma plane; for
        // example, 640 by 480 needs 640*480*3/2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 is the neutral chroma value, so the colour plane stays grey; the luma rows written
        // below overwrite the first width*height bytes.
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < height; y++) {
            // A whole luma row is black (0) where the code has a bar and white (255) otherwise,
            // turning the one-dimensional code into stripes across the landscape frame.
            Arrays.fill(nv21, y * width, (y + 1) * width, code.get(y, 0) ? 0 : (byte) 255);
        }
        return nv21;
    }

    @Test
    public void barcodeInAPreviewFrameIsReturnedWithBeepAndVibration() {
        // A one-element array lets the create listener below hand out the player the screen makes
        // for its beep.
        MediaPlayer[] beep = new MediaPlayer[1];
        // Every media source reports a 200 ms duration and no preparation delay, so the beep can
        // be prepared and start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> beep[0] = player);
        CaptureActivity scan = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The host has no display surface: report it created, as the system does once it shows.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scan.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The manager's camera field is read by reflection after the surface callbacks above have
        // run; its preview size sets the dimensions of the frame built below.
        Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame("356000000000011", size.width, size.height));

        // The result dialog is polled for rather than asserted at once, so the read may complete
        // asynchronously.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(beep[0].isPlaying());
        Vibrator vibrator = (Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(200, shadowOf(vibrator).getMilliseconds());
        // Dismissing with the negative button returns the code: once the main looper drains, the
        // screen finishes with RESULT_OK and the text under SCAN_RESULT.
        result.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("356000000000011", shadowOf(scan).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
