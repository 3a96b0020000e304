/*
 * Runs a loop between the camera and a worker thread: each preview frame goes to the worker's
 * handler, is rotated and decoded there, and the outcome comes back to this main-thread handler,
 * which either asks for another frame or stops and reports the result. The running flag, written
 * by handleMessage and quit, lets at most one result reach handleDecode and stops any action after
 * quit.
 */
package com.elbevex.psb2.barcode;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.elbevex.psb2.camera.CameraManager;
import com.elbevex.psb2.order.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Decodes camera preview frames on a worker thread, one frame at a time, until a code is read;
 * the result goes to CaptureActivity.handleDecode on the main thread.
 */
public class CaptureHandler extends Handler {

    /**
     * DECODE tags frames sent to the worker; DECODED and FAILED tag outcomes sent back to this
     * handler.
     */
    private static final int DECODE = 1;
    private static final int DECODED = 2;
    private static final int FAILED = 3;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    private boolean running = true;

    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Bound to the main looper, so handleMessage, and with it handleDecode, runs on the main
        // thread whichever thread builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader.setHints(hints);
        // The thread must be started before getLooper is called, and decodeHandler must exist
        // before the first frame is requested.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                decode((byte[]) msg.obj, msg.arg1, msg.arg2);
            }
        };
        activity.drawViewfinder();
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
    }

    private void decode(byte[] data, int width, int height) {
        // The frame is landscape while the screen is portrait: turn the luminance plane a quarter
        // clockwise so codes read as the user sees them.
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the first width*height bytes, the luminance plane, are read; pixel (x, y)
                // lands at row x, column height-1-y, so in a 640x480 frame, (0, 0) goes to index
                // 479 of a 480-wide, 640-tall buffer.
                rotated[x * height + height - y - 1] = data[y * width + x];
            }
        }
        // Width and height are swapped to match the rotated buffer, and the crop covers the whole
        // frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height, width, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            obtainMessage(DECODED, result).sendToTarget();
        } catch (ReaderException e) {
            obtainMessage(FAILED).sendToTarget();
        } finally {
            // Clears the reader's state after every attempt, success or failure, before the next
            // frame.
            reader.reset();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (!running) {
            return;
        }
        if (msg.what == DECODED) {
            running = false;
            activity.handleDecode((Result) msg.obj, null);
        } else if (msg.what == FAILED) {
            // A failed frame asks for one more, so the loop goes on until a code is read or quit
            // is called.
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quit() {
        // Queued outcomes are removed here, and running stays false for any that a decode still in
        // progress posts later.
        running = false;
        decodeThread.quit();
        removeMessages(DECODED);
        removeMessages(FAILED);
    }
}
