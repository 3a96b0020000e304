/*
 * Runs a QR code scan screen: it shows the camera preview, hands decoding to a CaptureHandler, and
 * on a decoded result beeps, vibrates and shows a dialog that can return the text to the caller.
 * Starting the camera needs both the resumed state and a live preview surface: onResume opens the
 * camera at once when the surface already exists, otherwise it waits for surfaceCreated, and
 * onPause stops the handler and closes the camera driver. hasSurface is the shared flag that keeps
 * one surface from opening the camera twice. The beep player is built at most once per instance
 * and released in onDestroy.
 */
package com.elbevex.psb2.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.elbevex.psb2.R;
import com.elbevex.psb2.camera.CameraManager;
import com.elbevex.psb2.barcode.CaptureHandler;
import com.elbevex.psb2.barcode.InactivityTimer;
import com.elbevex.psb2.base.BaseActivity;
import com.elbevex.psb2.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 类描述：二维码扫描主Activity类
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback,View.OnClickListener {
    @Bind(R.id.preview_view)
    SurfaceView previewView;
    @Bind(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @Bind(R.id.iv_goback)
    ImageView ivGoback;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    private CaptureHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;

    @Override
    public boolean isTorchEnabled() {
        return false;
    }

    /**
     * 获取检景框
     *
     * @return 检景框
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * 获取Handler
     *
     * @return Handler
     */
    public Handler getHandler() {
        // Null while paused or when the camera failed to open, because onPause clears it and
        // initCamera only creates it after openDriver succeeds.
        return captureHandler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture3;
    }

    @Override
    protected void initViews() {
        // 初始化 CameraManager
        CameraManager.init(getApplication(), this);
        // Starts with no surface, so the first onResume registers the callback instead of opening
        // the camera.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        tvTitleName.setText("二维码扫描");
    }

    /**
     * 清空扫描框
     */
    public void drawViewfinder() {
        viewfinderView.clear();
    }


    @Override
    protected void initData() {
        ivGoback.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (beepPlayer != null) {
            beepPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit before the driver closes and set to null so the next initCamera
        // builds a fresh one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.getInstance().closeDriver();
    }


    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // 在activating时相应设置decode集合、字符集和播放声音
        // 以及是否vibrate.
        decodeFormats = null;
        // Both fields are only ever null, since they are assigned nowhere else, so each
        // CaptureHandler is built with null formats and a null character set.
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal, such as silent or vibrate, turns the beep off;
        // vibration is switched on regardless a few lines below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Runs after playBeep is decided, so no player is built while the phone is muted; a player
        // built on an earlier resume is kept.
        initBeepSound();
        vibrate = true;
    }


    /**
     * 有效扫描完成
     *
     */
    public void handleDecode(final Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Without a barcode image the dialog has no icon; otherwise the decoded bitmap is shown as
        // its icon.
        if (barcode == null) {
            builder.setIcon(null);
        } else {
            Drawable drawable = new BitmapDrawable(barcode);
            builder.setIcon(drawable);
        }
        builder.setTitle("扫描结果");
        builder.setMessage(rawResult.getText());
        // The negative button, labelled confirm, is the one that returns the text under
        // SCAN_RESULT with RESULT_OK; the positive cancel button finishes without setting a
        // result.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.putExtra("SCAN_RESULT", rawResult.getText());
                CaptureActivity.this.setResult(RESULT_OK, intent);
                CaptureActivity.this.finish();
            }

        });
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                CaptureActivity.this.finish();
            }

        });
        builder.create().show();
    }


    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Created only when absent, so a call while a handler is still live keeps the existing
        // one.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded by hasSurface so one surface opens the camera only once, even if onResume
        // already did it.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }


    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 初始化扫描提示声音
     */
    private void initBeepSound() {
        // Builds the player only when beeping is on and none exists yet, so later resumes reuse
        // it.
        if (playBeep && beepPlayer == null) {
            // 二维码扫描成功提示声音
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                beepPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // The descriptor is closed once the data source is set; the player is then
                // prepared at 10% volume on both channels.
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A failed load releases the player and leaves beepPlayer null, and
                // playBeepAndVibrate then skips the sound.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds, as passed to Vibrator.vibrate.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * 震动和扫描成功提示声音
     *
     */
    private void playBeepAndVibrate() {
        // Sound needs both the flag and a prepared player; vibration does not depend on the ringer
        // mode.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * 声音停止播放
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start plays the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };


}
