package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.BaseRenderer;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Shows the picture that ImageMediaPeriod hands over as its one sample (the image file's bytes): decoded
 * once and drawn, fitted and centred, on the video output that the player gives its video renderers.
 */
@OptIn(markerClass = UnstableApi.class)
public class ImageRenderer extends BaseRenderer {
    private static final String TAG = "ImageRenderer";

    private final VideoRendererEventListener.EventDispatcher eventDispatcher;
    private final DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    @Nullable
    private Surface surface;
    @Nullable
    private Bitmap bitmap;
    private boolean inputEnded;
    private boolean drawn;

    public ImageRenderer(Handler eventHandler, VideoRendererEventListener eventListener) {
        super(C.TRACK_TYPE_VIDEO);
        eventDispatcher = new VideoRendererEventListener.EventDispatcher(eventHandler, eventListener);
    }

    @Override
    public String getName() {
        return TAG;
    }

    /** Takes the period's own track, whose type is none of the known ones. */
    @Override
    public int supportsFormat(Format format) {
        return RendererCapabilities.create(MimeTypes.getTrackType(format.sampleMimeType) == C.TRACK_TYPE_UNKNOWN
                ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        FormatHolder formatHolder = getFormatHolder();
        while (!inputEnded) {
            formatHolder.clear();
            buffer.clear();
            int result = readSource(formatHolder, buffer, 0);
            if (result != C.RESULT_BUFFER_READ) {
                if (result == C.RESULT_NOTHING_READ) {
                    break;
                }
                continue;
            }
            if (buffer.isEndOfStream()) {
                inputEnded = true;
            } else {
                buffer.flip();
                byte[] data = new byte[buffer.data.remaining()];
                buffer.data.get(data);
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                drawn = false;
            }
        }
        if (bitmap != null && !drawn && surface != null && surface.isValid()) {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawColor(Color.BLACK);
            float scale = Math.min(canvas.getWidth() / (float) bitmap.getWidth(), canvas.getHeight() / (float) bitmap.getHeight());
            int width = Math.round(bitmap.getWidth() * scale);
            int height = Math.round(bitmap.getHeight() * scale);
            int left = (canvas.getWidth() - width) / 2;
            int top = (canvas.getHeight() - height) / 2;
            canvas.drawBitmap(bitmap, null, new Rect(left, top, left + width, top + height), null);
            surface.unlockCanvasAndPost(canvas);
            drawn = true;
            eventDispatcher.renderedFirstFrame(surface);
        }
    }

    @Override
    public void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_VIDEO_OUTPUT) {
            surface = message instanceof Surface ? (Surface) message : null;
            drawn = false;
        } else {
            super.handleMessage(messageType, message);
        }
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        inputEnded = false;
        bitmap = null;
        drawn = false;
    }

    @Override
    protected void onDisabled() {
        inputEnded = false;
        bitmap = null;
        drawn = false;
    }

    @Override
    public boolean isReady() {
        return bitmap != null || isSourceReady();
    }

    @Override
    public boolean isEnded() {
        return inputEnded;
    }
}
