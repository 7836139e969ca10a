package com.netease.gl.libmediabase.video.scalable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.netease.gl.libmediabase.R;

import java.io.IOException;

/**
 * A video view that plays a file with MediaPlayer onto a TextureView and places the picture by the
 * attribute {@code scalableType} (as an ImageView places an image by its scale type): stretched
 * (fitXY), fitted inside (fit*), covering (*Crop), fitted only when larger (*Inside) or at its own
 * size (none and the plain positions), each aligned to the named side.
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnVideoSizeChangedListener {

    /** The enum values of the attribute scalableType, in their order there. */
    private static final String[] TYPES = {"none", "fitXY", "fitStart", "fitCenter", "fitEnd",
            "leftTop", "leftCenter", "leftBottom", "centerTop", "center", "centerBottom",
            "rightTop", "rightCenter", "rightBottom", "leftTopCrop", "leftCenterCrop", "leftBottomCrop",
            "centerTopCrop", "centerCrop", "centerBottomCrop", "rightTopCrop", "rightCenterCrop",
            "rightBottomCrop", "startInside", "centerInside", "endInside"};

    protected MediaPlayer mediaPlayer;
    private String scalableType = "none";

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.scaleStyle, 0, 0);
            int index = a.getInt(R.styleable.scaleStyle_scalableType, 0);
            a.recycle();
            if (index >= 0 && index < TYPES.length) {
                scalableType = TYPES[index];
            }
        }
        setSurfaceTextureListener(this);
    }

    public void setScalableType(String type) {
        scalableType = type;
        scaleVideoSize();
    }

    private MediaPlayer player() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnVideoSizeChangedListener(this);
            if (isAvailable()) {
                mediaPlayer.setSurface(new Surface(getSurfaceTexture()));
            }
        } else {
            mediaPlayer.reset();
        }
        return mediaPlayer;
    }

    public void setDataSource(@NonNull String path) throws IOException {
        player().setDataSource(path);
    }

    public void prepareAsync(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepareAsync();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mediaPlayer.setOnErrorListener(listener);
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void start() {
        mediaPlayer.start();
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        scaleVideoSize();
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        scaleVideoSize();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private void scaleVideoSize() {
        if (mediaPlayer == null || mediaPlayer.getVideoWidth() == 0 || mediaPlayer.getVideoHeight() == 0
                || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        setTransform(matrixFor(scalableType, getWidth(), getHeight(),
                mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight()));
    }

    /**
     * The transform of the view's texture (which by itself stretches the video over the view) that
     * places a video of the given size by the scalable type.
     */
    static Matrix matrixFor(String type, float viewWidth, float viewHeight, float videoWidth, float videoHeight) {
        Matrix matrix = new Matrix();
        if ("fitXY".equals(type)) {
            return matrix;
        }
        float fit = Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        float scale;
        if (type.endsWith("Crop")) {
            scale = Math.max(viewWidth / videoWidth, viewHeight / videoHeight);
        } else if (type.startsWith("fit")) {
            scale = fit;
        } else if (type.endsWith("Inside")) {
            scale = Math.min(fit, 1f);
        } else {
            scale = 1f;
        }
        float width = videoWidth * scale;
        float height = videoHeight * scale;
        String lower = type.toLowerCase();
        float h = lower.startsWith("left") || lower.equals("fitstart") || lower.startsWith("start") ? 0f
                : lower.startsWith("right") || lower.equals("fitend") || lower.startsWith("end") ? 1f
                : lower.equals("none") ? 0f : 0.5f;
        float v = lower.contains("top") || lower.equals("fitstart") || lower.startsWith("start") || lower.equals("none") ? 0f
                : lower.contains("bottom") || lower.equals("fitend") || lower.startsWith("end") ? 1f : 0.5f;
        matrix.setScale(width / viewWidth, height / viewHeight);
        matrix.postTranslate((viewWidth - width) * h, (viewHeight - height) * v);
        return matrix;
    }
}
