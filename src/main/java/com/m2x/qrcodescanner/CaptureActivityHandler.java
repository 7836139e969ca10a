/*
 * Runs the capture loop as a state machine on this handler's thread. The constructor starts a
 * decode thread and the camera preview, then asks for a frame, which goes to the decode thread's
 * handler tagged R.id.decode. A decode_failed message asks for another frame unless paused. A
 * decode_succeeded message rebuilds the optional bitmap and passes the result to the callback.
 * restart_preview resumes scanning, and the state field decides which frame requests go through.
 * quitSynchronously stops the preview and the decode thread.
 */
package com.m2x.qrcodescanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import camera.CameraManager;

import java.util.Collection;
import java.util.Map;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureActivityHandler extends Handler {

    private final CaptureCallback callback;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    CaptureActivityHandler(CaptureCallback callback,
                                  Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType,?> baseHints,
                                  String characterSet,
                                  CameraManager cameraManager) {
        this.callback = callback;
        decodeThread = new DecodeThread(callback,
                decodeFormats,
                baseHints,
                characterSet,
                null);
        decodeThread.start();
        // Starting in SUCCESS lets the requestDecode call below pass its check and request the
        // first frame.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        requestDecode();
    }

    private void requestDecode() {
        // While PREVIEW a frame request is already pending, and DONE means shut down, so repeated
        // or late requests are ignored.
        if (state == State.SUCCESS || state == State.PAUSED) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void pause() {
        // Only the state changes, so a frame already requested still gets decoded, but a later
        // failure will not request another. A restart_preview message resumes scanning.
        state = State.PAUSED;
    }

    public void quitSynchronously() {
        // Setting DONE first makes requestDecode ignore any restart_preview handled afterwards.
        state = State.DONE;
        cameraManager.stopPreview();
        // The quit message goes to the decode thread's handler. An interrupt during the wait is
        // swallowed so that shutdown carries on.
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Wait at most half a second
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        // Clearing these keeps results already queued on this handler from reaching the callback
        // after quitting.
        removeMessages(R.id.decode_failed);
    }

    @Override
    public void handleMessage(Message message) {
        Bitmap barcode = null;
        // These defaults apply when the message carries no bundle: no bitmap and a scale of 1.0.
        float scaleFactor = 1.0f;
        if (message.what == R.id.restart_preview) {
            decodeThread.reset();
            requestDecode();
        } else if (message.what == R.id.decode_succeeded) {
            decodeThread.reset();
            state = State.SUCCESS;
            Bundle bundle = message.getData();

            if (bundle != null) {
                byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");

                if (compressedBitmap != null) {
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0, compressedBitmap.length, null);
                    // Mutable copy:
                    barcode = barcode.copy(Bitmap.Config.ARGB_8888, true);
                }

                // Bundle.getFloat returns 0.0f for a missing key, so a bundle without this entry
                // turns the 1.0 default into 0.
                scaleFactor = bundle.getFloat("barcode_scaled_factor");
            }

            callback.handleDecode((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails, start another.
            if (state != State.PAUSED) {
                // The state is set directly here, because requestDecode would reject the request
                // while in PREVIEW.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            }
        }
    }

    /**
     * PREVIEW means a frame request is outstanding, SUCCESS means the last decode succeeded, DONE
     * means shut down, and PAUSED stops new requests after failures.
     */
    public enum State {
        PREVIEW,
        SUCCESS,
        DONE,
        PAUSED
    }

}
